package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the shimmer placeholder layout. Instances come only from
 * bind or inflate, and every field is set once in the constructor.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
    /**
 * The root view of this binding.
 */
@NonNull
    private final ConstraintLayout root;

    /**
 * A plain view inside the shimmer placeholder layout.
 */
@NonNull
    public final View divider;

    /**
 * A shimmer frame layout inside the placeholder.
 */
@NonNull
    public final ShimmerFrameLayout shimmerTitle;

    /**
 * A constraint layout inside the placeholder.
 */
@NonNull
    public final ConstraintLayout headerLayout;

    /**
 * A shimmer frame layout inside the placeholder.
 */
@NonNull
    public final ShimmerFrameLayout shimmerAvatar;

    /**
 * A shimmer frame layout inside the placeholder.
 */
@NonNull
    public final ShimmerFrameLayout shimmerBody;

    /**
 * The root constraint layout; the same instance as {@link #getRoot()}.
 */
@NonNull
    public final ConstraintLayout contentLayout;

    /**
 * A shimmer frame layout inside the placeholder.
 */
@NonNull
    public final ShimmerFrameLayout shimmerFooter;

    /**
 * A shimmer frame layout inside the placeholder.
 */
@NonNull
    public final ShimmerFrameLayout shimmerExtra;

    /**
 * A text view inside the placeholder.
 */
@NonNull
    public final AppCompatTextView titleText;

    /**
 * A text view inside the placeholder.
 */
@NonNull
    public final AppCompatTextView subtitleText;

    /**
 * A text view inside the placeholder.
 */
@NonNull
    public final AppCompatTextView bodyText;

    /**
 * A text view inside the placeholder.
 */
@NonNull
    public final AppCompatTextView captionText;

    /**
     * Arguments follow the field order. bind passes the same root view as both root and
     * contentLayout.
     */
    private ShimmerPlaceholderBinding(@NonNull ConstraintLayout root,
@NonNull View divider,
@NonNull ShimmerFrameLayout shimmerTitle,
@NonNull ConstraintLayout headerLayout,
@NonNull ShimmerFrameLayout shimmerAvatar,
@NonNull ShimmerFrameLayout shimmerBody,
@NonNull ConstraintLayout contentLayout,
@NonNull ShimmerFrameLayout shimmerFooter,
@NonNull ShimmerFrameLayout shimmerExtra,
@NonNull AppCompatTextView titleText,
@NonNull AppCompatTextView subtitleText,
@NonNull AppCompatTextView bodyText,
@NonNull AppCompatTextView captionText) {
        this.root = root;
        this.divider = divider;
        this.shimmerTitle = shimmerTitle;
        this.headerLayout = headerLayout;
        this.shimmerAvatar = shimmerAvatar;
        this.shimmerBody = shimmerBody;
        this.contentLayout = contentLayout;
        this.shimmerFooter = shimmerFooter;
        this.shimmerExtra = shimmerExtra;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds a View to a ShimmerPlaceholderBinding instance.
     * 
     * This method finds all the necessary views required for the shimmer placeholder layout
     * and initializes a new ShimmerPlaceholderBinding instance with those views.
     * 
     * @param rootView The root view to bind to this ShimmerPlaceholderBinding.
     * @return A new ShimmerPlaceholderBinding instance containing references to all views in the shimmer placeholder layout.
     * @throws NullPointerException if any required view is missing.
     */
    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup being tried. When a lookup returns null,
        // the exception below names exactly that view. Only the first missing view in this fixed
        // order is reported.
        int id;
        // A complete set of views returns from inside the nesting. Any null result falls out of
        // this labeled block to the throw after it.
        missingId: {
            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ResourceIds.shimmerTitle;
                // If a view has this id but a different type, this cast throws ClassCastException,
                // not the NullPointerException below.
                ShimmerFrameLayout shimmerTitle = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (shimmerTitle != null) {
                    id = ResourceIds.headerLayout;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = ResourceIds.shimmerAvatar;
                        ShimmerFrameLayout shimmerAvatar = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (shimmerAvatar != null) {
                            id = ResourceIds.shimmerBody;
                            ShimmerFrameLayout shimmerBody = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (shimmerBody != null) {
                                // contentLayout is the root itself, cast rather than looked up. So
                                // id is left unchanged here, and a root of another type fails with
                                // ClassCastException.
                                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                id = ResourceIds.shimmerFooter;
                                ShimmerFrameLayout shimmerFooter = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (shimmerFooter != null) {
                                    id = ResourceIds.shimmerExtra;
                                    ShimmerFrameLayout shimmerExtra = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (shimmerExtra != null) {
                                        id = ResourceIds.titleText;
                                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = ResourceIds.subtitleText;
                                            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                id = ResourceIds.bodyText;
                                                AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (bodyText != null) {
                                                    id = ResourceIds.captionText;
                                                    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (captionText != null) {
                                                        return new ShimmerPlaceholderBinding((ConstraintLayout) rootView, divider,
                                                                shimmerTitle, headerLayout, shimmerAvatar, shimmerBody, contentLayout,
                                                                shimmerFooter, shimmerExtra, titleText, subtitleText, bodyText, captionText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates a ShimmerPlaceholderBinding from a layout resource.
     *
     * This method inflates the shimmer placeholder layout, binds it to a new
     * ShimmerPlaceholderBinding instance, and optionally attaches it to the provided parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout resource.
     * @param parent The parent view to attach the inflated layout to. Can be null if attachToParent is false.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new ShimmerPlaceholderBinding instance bound to the inflated layout.
     */
    @NonNull
    public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs. When a
        // parent is given, it still supplies the layout parameters.
        View root = inflater.inflate(LayoutRes.layoutShimmerPlaceholder, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a view is missing, the exception is thrown with the root
        // already added to parent.
        return ShimmerPlaceholderBinding.bind(root);
    }
}
