/*
 * Binds the comment-item layout. inflate creates the view tree from LayoutRes.commentItem and
 * hands it to bind. bind resolves 21 required children by id, in a fixed order, and stores them
 * with the root in the private constructor. Eight of those children are passed straight to another
 * binding's bind, which checks that sub-layout's own children at once, so a failure can come from
 * inside a nested bind. Every field is final and set only in the constructor, so a binding is
 * either complete or never built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import landaZo.core.view.CommentLabelsContainer;
import landaZo.core.view.ModerationMessage;
import landaZo.core.view.VisibilityTrackingConstraintLayout;
import landaZo.core.view.socialreviews.RatingBarView;
import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * The root is held twice, as rootView and as constraintLayout2. Every other field is either a
 * plain view found by id or a binding built for an included sub-layout.
 */
public final class CommentItemBinding2 implements androidx.viewbinding.ViewBinding {
    public final ImageView avatarIcon;
    /**
     * Same object as the root returned by getRoot().
     */
    public final VisibilityTrackingConstraintLayout constraintLayout2;
    /**
     * formPanel, includedFooter, includedHeader, includedPostButton, viewCount, viewRecycler,
     * viewVoteImage and viewWrapperModeration are bindings built from the views with ids
     * formPanel, footer, headerView, postButtonContainer, countContainer, recyclerSection,
     * imageContent and moderationWrapper. By the time this binding exists, each of their own
     * required children has already been checked.
     */
    public final FormPanelBinding formPanel;
    public final FooterBinding includedFooter;
    public final IncludedHeaderBinding includedHeader;
    public final PostButtonBinding includedPostButton;
    public final CommentLabelsContainer labelsContainer;
    public final LinearLayout linearLayout2;
    public final ImageView linkIcon;
    public final ConstraintLayout mainComment;
    public final ModerationMessage moderationMessage;
    public final RatingBarView ratingBar;
    private final VisibilityTrackingConstraintLayout rootView;
    public final ConstraintLayout subComment;
    /**
     * Holds the view with id divider, typed only as View.
     */
    public final View view;
    public final ConstraintTextBinding viewCount;
    /**
     * Holds the view with id commentLayout.
     */
    public final ConstraintLayout viewLayout;
    public final ProgressBar viewProgressBar;
    public final RecyclerContainerBinding viewRecycler;
    /**
     * viewText holds the view with id commentText, and viewTxtReplayText holds the one with id
     * replyText.
     */
    public final AppCompatTextView viewText;
    public final AppCompatTextView viewTxtReplayText;
    public final ImageContentBinding viewVoteImage;
    public final ModerationWrapperBinding viewWrapperModeration;

    /**
     * Parameters are positional, and several share a type: three ConstraintLayout, two
     * AppCompatTextView and two ImageView. The order used in bind is therefore the only thing that
     * keeps each view in its matching field.
     */
    private CommentItemBinding2(VisibilityTrackingConstraintLayout rootView, PostButtonBinding includedPostButton, IncludedHeaderBinding includedHeader, ConstraintLayout subComment, ImageView avatarIcon, VisibilityTrackingConstraintLayout constraintLayout2, FooterBinding includedFooter, CommentLabelsContainer labelsContainer, ConstraintLayout mainComment, ConstraintLayout viewLayout, ConstraintTextBinding viewCount, LinearLayout linearLayout2, RecyclerContainerBinding viewRecycler, ModerationMessage moderationMessage, FormPanelBinding formPanel, RatingBarView ratingBar, AppCompatTextView viewText, View view, AppCompatTextView viewTxtReplayText, ProgressBar viewProgressBar, ImageContentBinding viewVoteImage, ImageView linkIcon, ModerationWrapperBinding viewWrapperModeration) {
        this.rootView = rootView;
        this.includedPostButton = includedPostButton;
        this.includedHeader = includedHeader;
        this.subComment = subComment;
        this.avatarIcon = avatarIcon;
        this.constraintLayout2 = constraintLayout2;
        this.includedFooter = includedFooter;
        this.labelsContainer = labelsContainer;
        this.mainComment = mainComment;
        this.viewLayout = viewLayout;
        this.viewCount = viewCount;
        this.linearLayout2 = linearLayout2;
        this.viewRecycler = viewRecycler;
        this.moderationMessage = moderationMessage;
        this.formPanel = formPanel;
        this.ratingBar = ratingBar;
        this.viewText = viewText;
        this.view = view;
        this.viewTxtReplayText = viewTxtReplayText;
        this.viewProgressBar = viewProgressBar;
        this.viewVoteImage = viewVoteImage;
        this.linkIcon = linkIcon;
        this.viewWrapperModeration = viewWrapperModeration;
    }

    @Override
    public VisibilityTrackingConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent. LayoutInflater then creates no parent layout params for the root, and
     * the root is returned unattached.
     */
    public static CommentItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate only so the root gets layout params from it. Attachment is
     * done separately with addView, and bind runs after that. Calling this with attachToParent
     * true and a null parent throws NullPointerException at addView.
     */
    public static CommentItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(LayoutRes.commentItem, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The ids are walked in a fixed order, and each is stored in i before its lookup. The first
     * null result skips every inner block and reaches the throw with i still holding that id. For
     * example, if the footer include is absent, i equals ResourceIds.footer and the message names
     * that resource, even though subComment and avatarIcon were already found.
     */
    public static CommentItemBinding2 bind(View rootView) {
        int i = ResourceIds.postButtonContainer;
        View find = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (find != null) {
            // The include is bound here, before the next lookup. So a child missing inside it
            // throws from PostButtonBinding.bind with that child's id rather than this layout's.
            PostButtonBinding bind = PostButtonBinding.bind(find);
            i = ResourceIds.headerView;
            View find2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (find2 != null) {
                IncludedHeaderBinding bind2 = IncludedHeaderBinding.bind(find2);
                i = ResourceIds.subComment;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (constraintLayout != null) {
                    i = ResourceIds.avatarIcon;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        // The root is cast only once the first four lookups have succeeded. A root
                        // of another class therefore fails with ClassCastException only after
                        // those checks pass.
                        VisibilityTrackingConstraintLayout visibilityTrackingConstraintLayout = (VisibilityTrackingConstraintLayout) rootView;
                        i = ResourceIds.footer;
                        View find3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (find3 != null) {
                            FooterBinding bind3 = FooterBinding.bind(find3);
                            i = ResourceIds.labelsContainer;
                            CommentLabelsContainer commentLabelsContainer = (CommentLabelsContainer) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                            if (commentLabelsContainer != null) {
                                i = ResourceIds.mainComment;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout2 != null) {
                                    i = ResourceIds.commentLayout;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                    if (constraintLayout3 != null) {
                                        i = ResourceIds.countContainer;
                                        View find4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                        if (find4 != null) {
                                            ConstraintTextBinding bind4 = ConstraintTextBinding.bind(find4);
                                            i = ResourceIds.linearLayout2;
                                            LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                            if (linearLayout != null) {
                                                i = ResourceIds.recyclerSection;
                                                View find5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                if (find5 != null) {
                                                    RecyclerContainerBinding bind5 = RecyclerContainerBinding.bind(find5);
                                                    i = ResourceIds.moderationMessage;
                                                    ModerationMessage moderationMessage = (ModerationMessage) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                    if (moderationMessage != null) {
                                                        i = ResourceIds.formPanel;
                                                        View find6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                        if (find6 != null) {
                                                            FormPanelBinding bind6 = FormPanelBinding.bind(find6);
                                                            i = ResourceIds.ratingBar;
                                                            RatingBarView ratingBarView = (RatingBarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                            if (ratingBarView != null) {
                                                                i = ResourceIds.commentText;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                if (appCompatTextView != null) {
                                                                    i = ResourceIds.divider;
                                                                    // The divider is kept as a plain View, so no cast
                                                                    // can fail for it.
                                                                    View find7 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                    if (find7 != null) {
                                                                        i = ResourceIds.replyText;
                                                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                        if (appCompatTextView2 != null) {
                                                                            i = ResourceIds.progressBar;
                                                                            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                            if (progressBar != null) {
                                                                                i = ResourceIds.imageContent;
                                                                                View find8 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                if (find8 != null) {
                                                                                    ImageContentBinding bind7 = ImageContentBinding.bind(find8);
                                                                                    i = ResourceIds.linkIcon;
                                                                                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                    if (imageView2 != null) {
                                                                                        i = ResourceIds.moderationWrapper;
                                                                                        View find9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                                                                                        if (find9 != null) {
                                                                                            ModerationWrapperBinding bind8 = ModerationWrapperBinding.bind(find9);
                                                                                            // The root appears twice in this call, first as
                                                                                            // rootView and again as constraintLayout2.
                                                                                            return new CommentItemBinding2(visibilityTrackingConstraintLayout, bind, bind2, constraintLayout, imageView, visibilityTrackingConstraintLayout, bind3, commentLabelsContainer, constraintLayout2, constraintLayout3, bind4, linearLayout, bind5, moderationMessage, bind6, ratingBarView, appCompatTextView, find7, appCompatTextView2, progressBar, bind7, imageView2, bind8);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id in i back into its package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
