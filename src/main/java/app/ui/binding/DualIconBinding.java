/*
 * Binds a layout holding two images and a text label. inflate builds the tree and optionally adds
 * it to a parent, then bind looks up each child by id in a fixed order. The int id variable always
 * holds the last id looked up, so the single throw at the end can name whichever view was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DualIconBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final AppCompatTextView labelText;

    private DualIconBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon, AppCompatTextView labelText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DualIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutRes.dualIcon, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Example: if leftIcon and rightIcon are found but no view has ResourceIds.dualIconLabel, id
     * still holds that value when control leaves the nested ifs, so the message names the label
     * resource.
     */
    public static DualIconBinding bind(View rootView) {
        int id = ResourceIds.leftIcon;
        ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = ResourceIds.rightIcon;
            ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = ResourceIds.dualIconLabel;
                AppCompatTextView labelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    // The root cast throws ClassCastException when the layout's root is not a
                    // ConstraintLayout; this happens only after all three children were found.
                    return new DualIconBinding((ConstraintLayout) rootView, leftIcon, rightIcon, labelText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
