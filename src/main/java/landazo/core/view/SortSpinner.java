/*
 * isOpened links the two events. performClick sets it and passes the spinner to the callback's
 * bindSpinner, and onWindowFocusChanged clears it through dismissSpinner when focus returns. The
 * flag is kept even when no callback is set.
 */
package landaZo.core.view;

import app.comments.ui.SortOptionsAdapter;

import replies.SpinnerCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports dropdown open and dismiss to a callback and mirrors the selection into a
 * SortOptionsAdapter.
 */
public final class SortSpinner extends AppCompatSpinner {
    private SpinnerCallback spinnerEventsListener;
    /**
     * True from a click until focus returns. Focus gains while it is false are ignored, so they
     * never call onDismiss.
     */
    private boolean isOpened;

    public SortSpinner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SortSpinner(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Unlike the sibling views, the default style here is the AppCompat spinnerStyle attribute
        // rather than 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? androidx.appcompat.R.attr.spinnerStyle : defStyleAttr);
    }

    public SortSpinner(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // The dropdown closing gives the window focus back.
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (this.isOpened && hasWindowFocus) {
            dismissSpinner();
        }
    }

    @Override
    public boolean performClick() {
        // The open state is set and reported before super.performClick shows the dropdown.
        this.isOpened = true;
        SpinnerCallback spinnerCallback = this.spinnerEventsListener;
        if (spinnerCallback != null) {
            spinnerCallback.bindSpinner(this);
        }
        return super.performClick();
    }

    private final void dismissSpinner() {
        // Cleared first, so a later focus gain does not report a second dismissal.
        this.isOpened = false;
        SpinnerCallback spinnerCallback = this.spinnerEventsListener;
        if (spinnerCallback != null) {
            spinnerCallback.onDismiss();
        }
    }

    @Override
    public void setSelection(int position) {
        // super runs first, and the adapter is updated only when it is a SortOptionsAdapter. Other
        // adapter types are left alone.
        super.setSelection(position);
        SpinnerAdapter adapter = getAdapter();
        Object obj = null;
        if (adapter instanceof SortOptionsAdapter) {
            obj = adapter;
        }
        SortOptionsAdapter sortAdapter = (SortOptionsAdapter) obj;
        if (sortAdapter != null) {
            sortAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Same mirroring as the single-argument overload, after super has applied the selection
        // and animation flag.
        super.setSelection(position, animate);
        SpinnerAdapter adapter = getAdapter();
        Object obj = null;
        if (adapter instanceof SortOptionsAdapter) {
            obj = adapter;
        }
        SortOptionsAdapter sortAdapter = (SortOptionsAdapter) obj;
        if (sortAdapter != null) {
            sortAdapter.setSelectedPosition(position);
        }
    }

    /**
     * A null callback stops open and dismiss reports, while the open flag is still tracked.
     */
    public final void setSpinnerEventsListener(SpinnerCallback spinnerCallback) {
        this.spinnerEventsListener = spinnerCallback;
    }
}
