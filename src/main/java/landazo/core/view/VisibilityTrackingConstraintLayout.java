/*
 * Reports when this layout appears on or leaves the screen, using getGlobalVisibleRect as the
 * test. observeVisibility stores a listener and registers two checks, for scroll and global
 * events, through ViewExtKt.addListenerWithLifecycle with ON_PAUSE. Each check calls
 * checkVisibility, which compares the current result with the remembered state and fires at most
 * one listener callback. The listener can be detached while the checks stay registered.
 */
package landaZo.core.view;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import replies.RepliesListener;
import replies.TrackingScope;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class VisibilityTrackingConstraintLayout extends ConstraintLayout {
    /**
     * Last state acted on by checkVisibility, which isTrackedVisible returns.
     */
    private boolean wasVisible;
    /**
     * Once set it is never cleared, so onShow fires at most once per instance and later
     * appearances use onRetry.
     */
    private boolean firstVisibleSent;
    private RepliesListener visibilityListener;
    private boolean isVisibleNow;
    /**
     * Reused rectangle filled by getGlobalVisibleRect.
     */
    private final Rect visibleRect = new Rect();

    public VisibilityTrackingConstraintLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Static entry that lets the lambda classes below reach the private check.
     */
    public static final void checkVisibilityOf(VisibilityTrackingConstraintLayout trackingLayout) {
        trackingLayout.checkVisibility();
    }

    public VisibilityTrackingConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VisibilityTrackingConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    // Reports the first appearance, later reappearances and disappearances to the listener.
    private final void checkVisibility() {
        // getGlobalVisibleRect returns true when any part of the view is on screen.
        boolean globalVisibleRect = getGlobalVisibleRect(this.visibleRect);
        this.isVisibleNow = globalVisibleRect;
        // Example sequence: visible, hidden, visible fires onShow, onHide, onRetry. Repeated
        // checks with no change fire nothing, and a hidden first check fires nothing.
        if (!this.firstVisibleSent && globalVisibleRect) {
            RepliesListener repliesListener = this.visibilityListener;
            if (repliesListener != null) {
                repliesListener.onShow();
            }
            // The flags change even with no listener, so a listener set later gets no onShow for
            // an appearance that has already happened.
            this.firstVisibleSent = true;
            this.wasVisible = true;
        } else if (!this.wasVisible && globalVisibleRect) {
            RepliesListener repliesListener2 = this.visibilityListener;
            if (repliesListener2 != null) {
                repliesListener2.onRetry();
            }
            this.wasVisible = true;
        } else if (this.wasVisible && !globalVisibleRect) {
            RepliesListener repliesListener3 = this.visibilityListener;
            if (repliesListener3 != null) {
                repliesListener3.onHide();
            }
            this.wasVisible = false;
        }
    }

    public final boolean isTrackedVisible() {
        return this.wasVisible;
    }

    public final void observeVisibility(LifecycleOwner lifecycleOwner, RepliesListener repliesListener) {
        // Replaces any earlier listener.
        this.visibilityListener = repliesListener;
        final class ScrollVisibilityCheck extends Lambda implements Function0 {
            ScrollVisibilityCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                checkVisibilityOf(VisibilityTrackingConstraintLayout.this);
                return Unit.INSTANCE;
            }
        }
        // Both checks run the same test and differ only in the TrackingScope passed to ViewExtKt.
        ViewExtKt.addListenerWithLifecycle(this, lifecycleOwner, TrackingScope.Scroll, Lifecycle.Event.ON_PAUSE, new ScrollVisibilityCheck());
        final class GlobalVisibilityCheck extends Lambda implements Function0 {
            GlobalVisibilityCheck() {
                super(0);
            }

            @Override
            public Object invoke() {
                checkVisibilityOf(VisibilityTrackingConstraintLayout.this);
                return Unit.INSTANCE;
            }
        }
        ViewExtKt.addListenerWithLifecycle(this, lifecycleOwner, TrackingScope.Global, Lifecycle.Event.ON_PAUSE, new GlobalVisibilityCheck());
    }

    public final void clearVisibilityListener() {
        // Later checks still update the flags but notify no one.
        this.visibilityListener = null;
    }
}
