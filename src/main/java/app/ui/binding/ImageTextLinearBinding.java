package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a LinearLayout with an icon and a label. It looks up the same rowIcon and label ids
 * as ImageTextRowBinding and has no inflate method.
 */
public final class ImageTextLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
 * The icon view component.
 */
@NonNull
    public final ImageView icon;

    /**
 * The text view of this component.
 */
@NonNull
    public final AppCompatTextView label;

    private ImageTextLinearBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
@NonNull AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to an ImageTextLinearBinding instance.
     *
     * @param rootView The root view to bind to the ImageTextLinearBinding.
     * @return A new ImageTextLinearBinding instance with all views bound.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ImageTextLinearBinding bind(@NonNull View rootView) {
        // id tracks the lookup being tried, so the exception names the first missing view: rowIcon
        // before label.
        int id;
        // Success returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.rowIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ResourceIds.label;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // A root that is not a LinearLayout fails here with ClassCastException.
                    return new ImageTextLinearBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
