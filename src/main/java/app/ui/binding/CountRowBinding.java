/*
 * Binds a count-row layout whose root is a ConstraintLayout, resolving an image, a label container
 * and two texts by id and keeping them with the root. There is only bind; nothing here inflates
 * the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

/**
 * Bind-only binding for a count row. background is the same object as the root.
 */
public final class CountRowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout background;
    /**
     * Filled from the view with id gradient.
     */
    public final ImageView ivThumbnail;
    public final LinearLayout layoutBig;
    /**
     * Holds the view with id primaryText, while title holds the view with id secondaryText.
     */
    public final AppCompatTextView samllText;
    private final ConstraintLayout rootView;
    public final AppCompatTextView title;

    private CountRowBinding(ConstraintLayout rootView, ConstraintLayout background, ImageView ivThumbnail, LinearLayout layoutBig, AppCompatTextView samllText, AppCompatTextView title) {
        this.rootView = rootView;
        this.background = background;
        this.ivThumbnail = ivThumbnail;
        this.layoutBig = layoutBig;
        this.samllText = samllText;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException before any missing child is reported. After that, i names the id looked
     * up last, so the throw reports the first missing child. For example, if the image is present
     * but labelsLayout is not, the message names labelsLayout.
     */
    public static CountRowBinding bind(View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i = ResourceIds.gradient;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = ResourceIds.labelsLayout;
            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = ResourceIds.primaryText;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (appCompatTextView != null) {
                    i = ResourceIds.secondaryText;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (appCompatTextView2 != null) {
                        return new CountRowBinding(constraintLayout, constraintLayout, imageView, linearLayout, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
