package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.getstream.photoview.PhotoView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to a layout with an image closeButton and a PhotoView. root and contentRoot
 * are the same instance.
 */
public final class PhotoViewBinding implements ViewBinding {
    /**
 * The root view of this binding.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * The image closeButton of this layout.
 */
@NonNull
    public final ImageButton closeButton;

    /**
 * The PhotoView instance used to display the image.
 */
@NonNull
    public final PhotoView expandedImage;

    /**
 * The root ConstraintLayout; the same instance as {@link #getRoot()}.
 */
@NonNull
    public final ConstraintLayout contentRoot;

    /**
     * bind passes the root view twice, as root and as contentRoot.
     */
    private PhotoViewBinding(@NonNull ConstraintLayout root, @NonNull ImageButton closeButton,
@NonNull PhotoView expandedImage, @NonNull ConstraintLayout contentRoot) {
        this.root = root;
        this.closeButton = closeButton;
        this.expandedImage = expandedImage;
        this.contentRoot = contentRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds the provided root view to a PhotoViewBinding instance.
     *
     * @param rootView The root view to bind
     * @return A PhotoViewBinding instance bound to the provided root view
     * @throws NullPointerException if a required view is missing
     */
    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup being tried, so the exception names the first missing
        // view: photoButton, then expandedImage.
        int id;
        // Success returns from inside the nesting. A null lookup falls out of this block to the
        // throw.
        missingId: {
            id = ResourceIds.photoButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = ResourceIds.photoView;
                PhotoView expandedImage = (PhotoView) ViewBindings.findChildViewById(rootView, id);
                if (expandedImage != null) {
                    // The root is cast only after both lookups succeed. A root of another type
                    // gives ClassCastException.
                    return new PhotoViewBinding((ConstraintLayout) rootView, closeButton, expandedImage,
                            (ConstraintLayout) rootView);
                }
            }
            break missingId;
        }
        // Reached only on a null lookup. The message carries the resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a PhotoViewBinding from a layout resource.
     * Uses the default behavior of not adding to parent.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new PhotoViewBinding instance
     */
    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a PhotoViewBinding from a layout resource, optionally attaching to a parent.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to attach to
     * @param attachToParent Whether to attach to parent
     * @return A new PhotoViewBinding instance
     */
    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself. Attaching happens
        // separately below.
        View root = inflater.inflate(LayoutRes.layoutPhotoView, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return PhotoViewBinding.bind(root);
    }
}
