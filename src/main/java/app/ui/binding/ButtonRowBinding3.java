/*
 * Wraps an already-inflated row whose root is a ConstraintLayout and exposes its button, image,
 * label container and two texts as final fields. bind is the only way to build it. It checks each
 * required child in turn and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

/**
 * Same children as LabelRowBinding, except that the first required view is a button instead of a
 * title text. background is the root itself.
 */
public final class ButtonRowBinding3 implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton btnLogin;
    public final ConstraintLayout background;
    /**
     * Filled from the view with id gradient, not one named after this field.
     */
    public final ImageView ivThumbnail;
    public final LinearLayout labelsLayout;
    public final AppCompatTextView primaryText;
    private final ConstraintLayout rootView;
    public final AppCompatTextView secondaryText;

    private ButtonRowBinding3(ConstraintLayout rootView, AppCompatButton btnLogin, ConstraintLayout background, ImageView ivThumbnail, LinearLayout labelsLayout, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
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
     * Each lookup first stores its id in i. When a lookup returns null, the nested ifs fall
     * through to the throw with i still holding that id. For example, a missing secondaryText
     * leaves i equal to ResourceIds.secondaryText, and the later fields are never built. A child
     * that exists but has a different class fails its cast with ClassCastException instead.
     */
    public static ButtonRowBinding3 bind(View rootView) {
        // The view with id actionButton is exposed as btnLogin.
        int i = ResourceIds.actionButton;
        AppCompatButton appCompatButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (appCompatButton != null) {
            // The root is cast only after the button is found, so a root that is not a
            // ConstraintLayout is detected after the button check, not before it.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = ResourceIds.gradient;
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
                            // Argument order is what places each view. primaryText and
                            // secondaryText share a type, so swapping them would still compile but
                            // would cross the two fields.
                            return new ButtonRowBinding3(constraintLayout, appCompatButton, constraintLayout, imageView, linearLayout, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
