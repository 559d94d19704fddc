/*
 * Compound button that inflates a button with a progress bar and forwards text, tint, clicks and
 * enabled state to the inner button. setText with a CommentPostState picks a localized label, or
 * for Loading blanks the label and shows the progress bar. Each call hides the bar first, so
 * moving from Loading to any other state hides it again.
 */
package landaZo.core.view;

import app.realtime.ViewExtensionsKt;
import app.ui.binding.ButtonProgressBinding;

import replies.CommentPostState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.StringRes;

public final class PostButton extends FrameLayout {
    private ButtonProgressBinding binding;

    public PostButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public PostButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PostButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The inflated layout is attached to this FrameLayout, and every accessor below goes
        // through getBinding.
        this.binding = ButtonProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private final ButtonProgressBinding getBinding() {
        ButtonProgressBinding buttonProgressBinding = this.binding;
        // Fails with an exception rather than returning null when binding is unset.
        Intrinsics.checkNotNull(buttonProgressBinding);
        return buttonProgressBinding;
    }

    public final String getText() {
        return getBinding().button.getText().toString();
    }

    public final void setText(String text) {
        getBinding().button.setText(text);
    }

    public final void setBrandColor(int color) {
        // One color tints both the button background and the indeterminate spinner, so the loading
        // state matches the button.
        getBinding().button.setBackgroundTintList(ColorStateList.valueOf(color));
        getBinding().progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        getBinding().button.setOnClickListener(onClickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        getBinding().button.setEnabled(enabled);
        // Disabled state is also shown as half opacity, and enabling restores full opacity.
        getBinding().button.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public final void setText(CommentPostState commentPostState) {
        TextView button = getBinding().button;
        ProgressBar progressBar = getBinding().progressBar;
        ViewExtensionsKt.hide(progressBar);
        switch (commentPostState) {
            case Post:
                button.setText(getContext().getString(StringRes.post));
                break;
            case Update:
                button.setText(getContext().getString(StringRes.update));
                break;
            case SignUpToPost:
                button.setText(getContext().getString(StringRes.signUpToPost));
                break;
            case PostAnyway:
                button.setText(getContext().getString(StringRes.postAnyway));
                break;
            case Loading:
                button.setText("");
                ViewExtensionsKt.show(progressBar);
                break;
            // Any other state keeps the previous label and leaves the bar hidden.
            default:
                break;
        }
    }
}
