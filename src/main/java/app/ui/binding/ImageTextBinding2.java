/*
 * Binds a LinearLayout-rooted layout with an icon and a text label. inflate creates it from
 * LayoutRes.imageText2 and passes it to bind, which requires both children and reports the first
 * missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextBinding2 implements androidx.viewbinding.ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    public final AppCompatTextView label;

    private ImageTextBinding2(LinearLayout root, ImageView icon, AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. addView below attaches it only on request.
        View rootView = inflater.inflate(LayoutRes.imageText2, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The icon is checked first, so when both children are absent the exception names
     * ResourceIds.imageTextIcon. A child with the right id but the wrong type fails its cast
     * instead.
     */
    public static ImageTextBinding2 bind(View rootView) {
        int id = ResourceIds.imageTextIcon;
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.imageTextLabel;
            AppCompatTextView label = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new ImageTextBinding2((LinearLayout) rootView, icon, label);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
