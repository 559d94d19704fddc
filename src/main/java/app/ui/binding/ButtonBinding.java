/*
 * Wraps a layout whose root view is itself the button. inflate builds the view tree and hands it
 * to bind, which casts the root and stores that one object as both the root and the button field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import app.res.LayoutRes;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
    private final AppCompatButton root;

    public final AppCompatButton button;

    private ButtonBinding(AppCompatButton root, AppCompatButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public AppCompatButton getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false lets parent supply layout params without adding the view.
     * It is added by hand only on request, so passing true with a null parent fails at addView.
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.button, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ButtonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatButton button = (AppCompatButton) rootView;
        return new ButtonBinding(button, button);
    }
}
