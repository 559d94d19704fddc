package app.ui.binding;

import android.view.View;

/**
 * Wraps a layout whose root has no bound children. bind rejects only null.
 */
public final class RootViewBinding implements androidx.viewbinding.ViewBinding {
    private final View root;

    private RootViewBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RootViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootViewBinding(rootView);
    }
}
