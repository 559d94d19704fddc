/*
 * Binds a thumbnail-and-text layout. inflate builds it from LayoutRes.thumbnailText and passes it
 * to bind, which finds two images and a text view by id under a ConstraintLayout root. If one of
 * them is missing, bind throws with the resource name of the first missing id.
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

public final class ThumbnailTextBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView secondaryImage;
    public final ImageView tertiaryImage;
    /**
     * Filled from the view with id thumbnailTextView.
     */
    public final AppCompatTextView textView;

    private ThumbnailTextBinding(ConstraintLayout rootView, ImageView secondaryImage, ImageView tertiaryImage, AppCompatTextView textView) {
        this.rootView = rootView;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This three-argument form is the only inflate method here. Passing parent lets the root take
     * its layout params, and addView runs only when attachToParent is true, so a null parent works
     * only with false.
     */
    public static ThumbnailTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutRes.thumbnailText, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is set before each of the three lookups, so the error names the first missing one. For
     * example, if only tertiaryImage is absent, the message names tertiaryImage and
     * thumbnailTextView is never searched.
     */
    public static ThumbnailTextBinding bind(View rootView) {
        int i = ResourceIds.secondaryImage;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = ResourceIds.tertiaryImage;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (imageView2 != null) {
                i = ResourceIds.thumbnailTextView;
                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (appCompatTextView != null) {
                    // The root cast runs after all three lookups, so a root that is not a
                    // ConstraintLayout throws ClassCastException only when every child is present.
                    return new ThumbnailTextBinding((ConstraintLayout) rootView, imageView, imageView2, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
