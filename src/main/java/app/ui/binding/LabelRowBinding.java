/*
 * Binds a labelled row. bind finds a title text, an image, a label container and two more texts
 * under a ConstraintLayout root and returns them as one binding. If any required child is absent,
 * it throws with that id's resource name. There is no inflate method here, so callers must already
 * hold the inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

/**
 * Bind-only binding for a labelled row. background and getRoot() return the same
 * ConstraintLayout.
 */
public final class LabelRowBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout background;
    /**
     * Filled from the view with id gradient, not one named after this field.
     */
    public final ImageView ivThumbnail;
    public final LinearLayout labelsLayout;
    public final AppCompatTextView primaryText;
    private final ConstraintLayout rootView;
    public final AppCompatTextView secondaryText;
    public final AppCompatTextView title;

    private LabelRowBinding(ConstraintLayout rootView, AppCompatTextView title, ConstraintLayout background, ImageView ivThumbnail, LinearLayout labelsLayout, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.title = title;
        this.background = background;
        this.ivThumbnail = ivThumbnail;
        this.labelsLayout = labelsLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order titleText, gradient, labelsLayout, primaryText, secondaryText, and
     * i is reassigned just before each one. The throw therefore names the first of these that is
     * missing. With only labelsLayout absent, the message names labelsLayout, and the two later
     * texts are never searched. A child of the wrong class fails its cast with ClassCastException
     * instead.
     */
    public static LabelRowBinding bind(View rootView) {
        int i = ResourceIds.titleText;
        AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (appCompatTextView != null) {
            // The root is cast after the title lookup succeeds, so a missing title is reported
            // before a wrong root type is detected.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = ResourceIds.gradient;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = ResourceIds.labelsLayout;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (linearLayout != null) {
                    i = ResourceIds.primaryText;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (appCompatTextView2 != null) {
                        i = ResourceIds.secondaryText;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (appCompatTextView3 != null) {
                            // The root is passed twice. title, primaryText and secondaryText
                            // share a type, so argument order alone keeps each view in its field.
                            return new LabelRowBinding(constraintLayout, appCompatTextView, constraintLayout, imageView, linearLayout, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id left in i into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
