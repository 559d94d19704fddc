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
 * Binding for a LinearLayout row holding an icon and a label. It has no inflate method, so
 * instances come only from bind on an existing view.
 */
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
 * The ImageView of this row.
 */
@NonNull
    public final ImageView icon;

    /**
 * The text view of this row.
 */
@NonNull
    public final AppCompatTextView label;

    private ImageTextRowBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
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
     * Binds the provided view to an ImageTextRowBinding object.
     *
     * @param rootView The root view to bind.
     * @return A new ImageTextRowBinding object containing the bound views.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        // id tracks the lookup being tried, so the exception names the first missing view. The ids
        // rowIcon and label are also the ones ImageTextLinearBinding looks up.
        int id;
        // A complete set returns from inside. A null lookup falls out of this block to the throw.
        missingId: {
            id = ResourceIds.rowIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ResourceIds.label;
                AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // A root that is not a LinearLayout fails here with ClassCastException.
                    return new ImageTextRowBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
