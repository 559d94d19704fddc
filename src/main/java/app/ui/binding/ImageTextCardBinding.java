package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout card holding an icon and a label. It has no inflate method, so
 * instances come only from bind.
 */
public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
 * The icon image view component.
 */
@NonNull
    public final ImageView icon;

    /**
 * The text view of this card.
 */
@NonNull
    public final AppCompatTextView label;

    private ImageTextCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
@NonNull AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to create an ImageTextCardBinding instance.
     * <p>
     * This method locates all the child views by their IDs and initializes the binding object.
     * If any required view is missing, it throws a NullPointerException with the missing view ID.
     * </p>
     *
     * @param rootView The root view to bind
     * @return A new ImageTextCardBinding instance with all views bound
     * @throws NullPointerException If any required view is missing
     */
    @NonNull
    public static ImageTextCardBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup being tried, so the exception reports the first missing
        // view. The icon uses cardIcon, while the label shares the label id used by the row
        // bindings.
        int id;
        // Success returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.cardIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ResourceIds.label;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // A non-ConstraintLayout root fails here with ClassCastException.
                    return new ImageTextCardBinding((ConstraintLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
