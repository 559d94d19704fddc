package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to a layout with a button, an icon and a label. It has no inflate method,
 * so instances come only from bind.
 */
public final class ButtonTextBinding implements ViewBinding {
    /**
 * The root ConstraintLayout of this binding.
 * <p>
 * This is the top-level view that contains all other views in the layout.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * The button of this layout.
 */
@NonNull
    public final AppCompatButton button;

    /**
 * The image view of this layout.
 */
@NonNull
    public final ImageView icon;

    /**
 * The text view of this layout.
 */
@NonNull
    public final AppCompatTextView label;

    private ButtonTextBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton button,
@NonNull ImageView icon, @NonNull AppCompatTextView label) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to a ButtonTextBinding object.
     * This method finds all the required views by their IDs within the layout and creates a new ButtonTextBinding object to hold references to these views.
     *
     * @param rootView The root view containing all the views to bind.
     * @return A new ButtonTextBinding instance with all views bound.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        // id tracks the lookup being tried, so the exception names the first missing view. The
        // order is button, buttonIcon, buttonLabel.
        int id;
        // A complete set returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ResourceIds.buttonIcon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ResourceIds.buttonLabel;
                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        // The root is cast only after all lookups succeed. A non-ConstraintLayout
                        // root fails with ClassCastException.
                        return new ButtonTextBinding((ConstraintLayout) rootView, button, icon, label);
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
