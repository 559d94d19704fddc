/*
 * Binds a placeholder layout built from several ShimmerFrameLayout blocks, nested
 * ConstraintLayouts, an image, an avatar sub-binding and five text views. inflate creates the tree
 * from LayoutRes.shimmerLayout and passes it to bind. bind resolves every child by id in one fixed
 * chain, where each step runs only if the previous view was found. The running id variable lets
 * the final throw name the first absent view. The root view is exposed twice, as root and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Each View-typed field is non-null after bind returns, because every id lookup is null-checked
 * before the private constructor runs.
 */
public final class ShimmerLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;

    public final View divider;

    public final ShimmerFrameLayout shimmerHeader;

    public final ConstraintLayout cardLayout;

    public final ShimmerFrameLayout shimmerTitle;

    public final ShimmerFrameLayout shimmerBody;

    public final ShimmerFrameLayout shimmerFooter;

    public final ConstraintLayout badgeLayout;

    public final ShimmerFrameLayout shimmerAvatar;

    public final ShimmerFrameLayout shimmerTag;

    /**
     * Same object as root: bind passes the cast root view for both constructor arguments.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView imageIcon;

    /**
     * Nested binding over the included avatar view, created by AvatarBinding.bind during this
     * class's bind.
     */
    public final AvatarBinding authorBadge;

    /**
     * This is the first of five text views; each must exist and be an AppCompatTextView, or bind
     * fails.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView timeText;

    public final AppCompatTextView countText;

    public final AppCompatTextView actionText;

    /**
     * Private, so an instance exists only after bind has confirmed every lookup.
     */
    private ShimmerLayoutBinding(ConstraintLayout root, View divider, ShimmerFrameLayout shimmerHeader, ConstraintLayout cardLayout, ShimmerFrameLayout shimmerTitle, ShimmerFrameLayout shimmerBody, ShimmerFrameLayout shimmerFooter, ConstraintLayout badgeLayout, ShimmerFrameLayout shimmerAvatar, ShimmerFrameLayout shimmerTag, ConstraintLayout contentLayout, ImageView imageIcon, AvatarBinding authorBadge, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView timeText, AppCompatTextView countText, AppCompatTextView actionText) {
        this.root = root;
        this.divider = divider;
        this.shimmerHeader = shimmerHeader;
        this.cardLayout = cardLayout;
        this.shimmerTitle = shimmerTitle;
        this.shimmerBody = shimmerBody;
        this.shimmerFooter = shimmerFooter;
        this.badgeLayout = badgeLayout;
        this.shimmerAvatar = shimmerAvatar;
        this.shimmerTag = shimmerTag;
        this.contentLayout = contentLayout;
        this.imageIcon = imageIcon;
        this.authorBadge = authorBadge;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.actionText = actionText;
    }

    /**
     * The covariant return gives callers the ConstraintLayout type without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent is accepted when attachToParent is false; with true it fails at addView.
     */
    public static ShimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. Passing false keeps addView below as the single
        // attach path and makes the inflater return the layout root itself.
        View rootView = inflater.inflate(LayoutRes.shimmerLayout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Example: if the first eight lookups succeed but shimmerAvatar is absent, id was last set to
     * ResourceIds.shimmerAvatar. The remaining ifs are skipped, and the exception names that
     * resource.
     */
    public static ShimmerLayoutBinding bind(View rootView) {
        int id = ResourceIds.shimmerDivider;
        // Unlike the typed lookups that follow, this one is not cast, so any view type with this
        // id passes.
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ResourceIds.shimmerHeader;
            // Each cast like this one throws ClassCastException if a view with the id exists but
            // has another type. That error is not turned into the missing-view message.
            ShimmerFrameLayout shimmerHeader = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shimmerHeader != null) {
                id = ResourceIds.shimmerCardLayout;
                ConstraintLayout cardLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (cardLayout != null) {
                    id = ResourceIds.shimmerTitle;
                    ShimmerFrameLayout shimmerTitle = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (shimmerTitle != null) {
                        id = ResourceIds.shimmerBody;
                        ShimmerFrameLayout shimmerBody = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (shimmerBody != null) {
                            id = ResourceIds.shimmerFooter;
                            ShimmerFrameLayout shimmerFooter = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (shimmerFooter != null) {
                                id = ResourceIds.shimmerBadgeLayout;
                                ConstraintLayout badgeLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (badgeLayout != null) {
                                    id = ResourceIds.shimmerAvatar;
                                    ShimmerFrameLayout shimmerAvatar = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (shimmerAvatar != null) {
                                        id = ResourceIds.shimmerTag;
                                        ShimmerFrameLayout shimmerTag = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (shimmerTag != null) {
                                            // The root cast sits midway through the chain. A root
                                            // that is not a ConstraintLayout fails only after the
                                            // nine preceding views were found.
                                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                            // After the root cast, lookups resume for the image,
                                            // the avatar include and the five text views.
                                            id = ResourceIds.shimmerImageIcon;
                                            ImageView imageIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (imageIcon != null) {
                                                id = ResourceIds.shimmerAuthorBadge;
                                                // Fetched as a plain View because it is handed to
                                                // AvatarBinding.bind rather than stored. Exceptions
                                                // from that call propagate out of this bind
                                                // unchanged.
                                                View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (view != null) {
                                                    AvatarBinding authorBadge = AvatarBinding.bind(view);
                                                    id = ResourceIds.shimmerTitleText;
                                                    AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = ResourceIds.shimmerSubtitleText;
                                                        AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ResourceIds.shimmerTimeText;
                                                            AppCompatTextView timeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (timeText != null) {
                                                                id = ResourceIds.shimmerCountText;
                                                                AppCompatTextView countText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (countText != null) {
                                                                    id = ResourceIds.shimmerActionText;
                                                                    AppCompatTextView actionText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (actionText != null) {
                                                                        // Reached only when all sixteen id lookups have
                                                                        // returned views.
                                                                        return new ShimmerLayoutBinding(contentLayout, divider, shimmerHeader, cardLayout, shimmerTitle, shimmerBody, shimmerFooter, badgeLayout, shimmerAvatar, shimmerTag, contentLayout, imageIcon, authorBadge, titleText, subtitleText, timeText, countText, actionText);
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
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns the numeric id into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
