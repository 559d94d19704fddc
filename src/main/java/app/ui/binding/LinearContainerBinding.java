package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with no child lookups. root and content always hold the same
 * instance.
 */
public final class LinearContainerBinding implements ViewBinding {
    /**
 * The root view of this binding, which is a LinearLayout.
 */
@NonNull
    private final LinearLayout root;

    /**
 * The content LinearLayout.
 * This is the same instance as the root view for this binding.
 */
@NonNull
    public final LinearLayout content;

    private LinearContainerBinding(@NonNull LinearLayout root,
@NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        // A cast of null succeeds in Java. Without this check, a null rootView would produce a
        // binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout content = (LinearLayout) rootView;

        return new LinearContainerBinding((LinearLayout) rootView, content);
    }
}
