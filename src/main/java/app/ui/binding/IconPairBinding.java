/*
 * Binds a two-icon layout. bind looks up a left and a right ImageView by id and pairs them with
 * the ConstraintLayout root, or throws naming whichever id was missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

public final class IconPairBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    private final ConstraintLayout rootView;

    private IconPairBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast only inside the constructor call, after both icons are found, so a wrong
     * root type surfaces last. PostButtonBinding builds this binding from its view with id
     * postInfo.
     */
    public static IconPairBinding bind(View rootView) {
        int i = ResourceIds.leftIcon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = ResourceIds.rightIcon;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (imageView2 != null) {
                return new IconPairBinding((ConstraintLayout) rootView, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
