/*
 * Binds one comment into a reused list row: author, avatar and badges, moderation banner, votes,
 * share and reply actions, label, star rating, the replies footer and the new-comment highlight.
 * bind is the entry point; it resolves a brand color, runs the bind* helpers in a fixed order and
 * ends with applyTheme. Vote clicks update counts on the spot; other taps are wrapped in small
 * Function0 or Function1 classes that build an ItemAction and pass it to getItemCallback().
 * Holder-wide settings come from the ViewConfig returned by getFields(), whose providers are
 * invoked again on each bind, while per-row data comes from BindArguments. The only state bind
 * changes is the ViewedTracker, which is released before it is replaced or dropped.
 */
package app.comment.ui2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.comment.CommentHeaderState;
import app.account.AvatarBinder;
import app.comment.CommentStyle;
import app.comment.ConversationItem;
import app.conversation.action.ItemAction;
import app.realtime.ThemeColorApplier;
import app.realtime.ViewExtensionsKt;
import app.realtime.CountAndTimeFormatter;
import app.res.ColorResources;
import functions.UnaryFunction;
import app.res.ConversationOptions;
import app.res.DrawableRes;
import app.res.StringRes;
import app.res.ThemeAttributes;
import app.ui.binding.AvatarBinding;
import app.ui.binding.CommentBinding;
import app.ui.binding.DetailBodyBinding;
import app.ui.binding.FooterInfoBinding;
import app.ui.binding.ModerationStatusBinding;
import app.ui.binding.RootViewBinding;
import app.ui.binding.UserInfoBinding;
import config.ThemeConfig;
import commentactions.CommentActionsConfig;
import android.text.TextUtils;
import replies.RepliesData;
import replies.RepliesView;
import replies.ViewedTracker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.card.MaterialCardView;

import java.util.Map;

import landaZo.common.api.model.customizations.CommentActionsButtonsColor;
import landaZo.common.api.model.customizations.CommentActionsButtonsFont;
import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings;
import landaZo.common.api.model.settings.article.OWArticleSettings;
import landaZo.core.data.remote.model.config.ShareButtonStyle;
import landaZo.core.domain.appenum.CommentStatus;
import landaZo.core.domain.appenum.ItemActionType;
import landaZo.core.domain.appenum.LikeState;
import landaZo.core.domain.model.CommentLabelConfig;
import landaZo.core.domain.model.CommentLabels;
import landaZo.core.domain.model.CommentMenuData;
import landaZo.core.domain.model.Rank;
import landaZo.core.domain.model.SSOData;
import landaZo.core.domain.model.TranslationTextOverrides;
import landaZo.core.domain.model.User;
import landaZo.core.domain.model.config.ConversationConfig;
import landaZo.core.domain.model.config.VoteType;
import landaZo.core.domain.model.config.VotesPosition;
import landaZo.core.view.CommentLabel;
import landaZo.core.view.ViewExtKt;
import landaZo.core.view.rankview.VoteButton;
import landaZo.core.view.socialreviews.RatingBarView;
import landaZo.core.view.subscriberbadge.OWUserSubscriberBadge;

/**
 * Keeps final references to the sub-bindings it updates, taken once in the constructor, so each
 * bind works from these cached bindings instead of the CommentBinding.
 */
public abstract class CommentItemViewHolder extends BaseCommentViewHolder {
    /**
     * Computed once in the constructor. Every color lookup that takes a dark flag
     * (UIColor.getColor, the avatar binder, RepliesView, bindIndent) reuses it, so a mode change
     * reaches a row only through a newly built holder.
     */
    private final boolean isDarkTheme;

    private final View bottomSeparator;
    private final View topSeparator;
    private final RootViewBinding disabledView;
    private final FooterInfoBinding footerInfo;
    private final CommentLabel label;
    private final RatingBarView ratingBar;
    private final ModerationStatusBinding moderationStatus;
    private final UserInfoBinding userInfo;
    private final View featuredBackground;
    private final DetailBodyBinding viewMoreReplies;
    private final ConstraintLayout root;

    private final ImageView replyLeaf;

    /**
     * The one field that bind changes. bindViewedTracking replaces it and releaseViewedTracker
     * ends it; a tracker is released before this reference is cleared or overwritten.
     */
    private ViewedTracker viewedTracker;
    private final AvatarBinding replyLines;

    protected final boolean isDarkThemeEnabled() {
        return isDarkTheme;
    }

    /**
     * The null checks on each sub-binding make a layout that lacks one of these views fail here,
     * at construction, not later inside bind. arguments is checked only after super has received
     * it, because the super call must come first.
     */
    public CommentItemViewHolder(CommentBinding binding, ViewConfig arguments) {
        super(binding.getRoot(), arguments);
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        isDarkTheme = arguments.getTheme2().isDarkModeEnabled(getItemContext());

        View bottomSeparator = binding.bottomSeparator;
        Intrinsics.checkNotNullExpressionValue(bottomSeparator, "landazoCoreCommentBottomSeparator");
        this.bottomSeparator = bottomSeparator;

        View topSeparator = binding.topSeparator;
        Intrinsics.checkNotNullExpressionValue(topSeparator, "landazoCoreCommentTopSeparator");
        this.topSeparator = topSeparator;

        RootViewBinding disabledView = binding.disabledView;
        Intrinsics.checkNotNullExpressionValue(disabledView, "landazoCoreCommentDisabledView");
        this.disabledView = disabledView;

        FooterInfoBinding footerInfo = binding.footerInfo;
        Intrinsics.checkNotNullExpressionValue(footerInfo, "landazoCoreCommentFooterInfo");
        this.footerInfo = footerInfo;

        CommentLabel label = binding.label;
        Intrinsics.checkNotNullExpressionValue(label, "landazoCoreCommentLabel");
        this.label = label;

        RatingBarView ratingBar = binding.ratingBar;
        Intrinsics.checkNotNullExpressionValue(ratingBar, "landazoCoreRatingBar");
        this.ratingBar = ratingBar;

        ModerationStatusBinding moderationStatus = binding.moderationStatus;
        Intrinsics.checkNotNullExpressionValue(moderationStatus, "landazoCoreStatus");
        this.moderationStatus = moderationStatus;

        UserInfoBinding userInfo = binding.userInfo;
        Intrinsics.checkNotNullExpressionValue(userInfo, "landazoCoreUserInfo");
        this.userInfo = userInfo;

        View featuredBackground = binding.featuredBackground;
        Intrinsics.checkNotNullExpressionValue(featuredBackground, "featuredCommentBackground");
        this.featuredBackground = featuredBackground;

        DetailBodyBinding viewMoreReplies = binding.viewMoreReplies;
        Intrinsics.checkNotNullExpressionValue(viewMoreReplies, "landazoViewMoreReplies");
        this.viewMoreReplies = viewMoreReplies;

        // replyLeaf and replyLines are assigned before their check instead of after; a null view
        // still throws here.
        this.replyLeaf = binding.replyLeaf;
        Intrinsics.checkNotNullExpressionValue(replyLeaf, "replyLeaf");

        this.replyLines = binding.replyLines;
        Intrinsics.checkNotNullExpressionValue(replyLines, "replyLines");

        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        this.root = root;
    }

    /**
     * flags enters as the brand color and is reused as the resolved button color: DEFAULT replaces
     * it with the theme's defaultActionColor, falling back to ColorResources.defaultColor, while
     * BRAND_COLOR keeps it. Text and icon share that color. A tap reports SHARE with shareLayout
     * as the anchor view.
     */
    private final void bindShareButton(ConversationItem.CommentItem comment, int flags, CommentActionsConfig actionConfig) {
        ShareButtonStyle shareButtonStyle = actionConfig.getShareButtonStyle();
        FrameLayout shareLayout = footerInfo.shareLayout;
        Intrinsics.checkNotNullExpressionValue(shareLayout, "landazoCoreShareLayout");
        AppCompatTextView shareText = footerInfo.shareText;
        Intrinsics.checkNotNullExpressionValue(shareText, "landazoCoreShareText");
        ImageView shareIcon = footerInfo.shareIcon;
        Intrinsics.checkNotNullExpressionValue(shareIcon, "landazoCoreShareIcon");
        CommentActionsButtonsFont buttonsFont = actionConfig.getButtonsFont();
        CommentActionsButtonsColor buttonsColor = actionConfig.getButtonsColor();
        switch (buttonsColor) {
            case DEFAULT:
                flags = ViewExtensionsKt.resolveColorAttr(getItemContext(), ThemeAttributes.defaultActionColor, ColorResources.defaultColor);
                break;
            case BRAND_COLOR:
                break;
            // Reached only by an enum constant other than these two, which then fails loudly
            // instead of leaving the previous color; a null buttonsColor already throws
            // NullPointerException at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }

        // A style other than TEXT or ICON hides both text
        // and icon, but the share action is still attached to the layout.
        shareText.setVisibility(shareButtonStyle == ShareButtonStyle.TEXT ? View.VISIBLE : View.GONE);
        shareIcon.setVisibility(shareButtonStyle == ShareButtonStyle.ICON ? View.VISIBLE : View.GONE);
        shareText.setTextColor(flags);

        shareIcon.setColorFilter(flags);
        // The icon's view alpha repeats the color's alpha byte: for 0x80FF5722 the shift and mask
        // give 0x80 = 128, and 128 / 255 is about 0.50; an opaque color gives 1.0.
        shareIcon.setAlpha(((flags >> 24) & 0xFF) / 255f);

        // Bold is applied on top of the current typeface.
        if (buttonsFont == CommentActionsButtonsFont.SEMI_BOLD) {
            shareText.setTypeface(shareText.getTypeface(), Typeface.BOLD);
        }

        // Captures comment and shareLayout from this call, so each rebind installs a fresh
        // listener that reports the comment now shown in the row.
        class ShareClickAction extends Lambda implements Function0 {
            ShareClickAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.SHARE, comment, null, shareLayout, 4, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        // Replaces the listener from any earlier bind; the same 750 debounce value is used for
        // every clickable view in this class.
        ViewExtKt.setDebouncedClickListener(shareLayout, 750L, new ShareClickAction());
    }

    /**
     * The badge is VISIBLE (0) only when the author's SSO data reports isSubscriber() as exactly
     * TRUE; a null user, null SSO data or null flag all give GONE (8). The badge config from
     * ConversationConfig may be null and is passed with brandColor whatever the visibility.
     */
    private final void bindSubscriberBadge(BindArguments arguments, int brandColor) {
        User commentUser = arguments.getCommentItem().getCommentUser();
        OWUserSubscriberBadge subscriberBadge = userInfo.subscriberBadge;
        Intrinsics.checkNotNullExpressionValue(subscriberBadge, "landazoCoreUserSubscriberBadge");
        SSOData ssoData = commentUser != null ? commentUser.getSsoData() : null;
        subscriberBadge.setVisibility(
                Intrinsics.areEqual(ssoData != null ? ssoData.isSubscriber() : null, Boolean.TRUE) ? 0 : 8
        );
        ConversationConfig conversationConfig = arguments.getConversationConfig();
        subscriberBadge.setBadge(conversationConfig != null ? conversationConfig.getSubscriberBadge() : null, brandColor);
    }

    /**
     * writtenAt is handed unchanged to the indent helper's formatRelativeSeconds, whose result
     * becomes the created-time text.
     */
    private final void bindCreatedTime(double writtenAt) {
        TextView createdTime = userInfo.createdTime;
        Intrinsics.checkNotNullExpressionValue(createdTime, "landazoCoreCreatedTime");
        createdTime.setText(getIndentHelper().formatRelativeSeconds(writtenAt));
    }

    /**
     * Both the tag text and the card stroke take brandColor. The card's visibility is copied from
     * the tag's, so a missing badge text hides the two together and no empty card shows.
     */
    private final void bindTag(User commentUser, int brandColor) {
        String badgeText = resolveBadgeText(commentUser, getItemContext());
        AppCompatTextView tag = userInfo.tag;
        Intrinsics.checkNotNullExpressionValue(tag, "landazoCoreTag");
        MaterialCardView tagCard = userInfo.tagCard;
        Intrinsics.checkNotNullExpressionValue(tagCard, "landazoCoreTagCard");

        tag.setTextColor(brandColor);
        tag.setText(badgeText);
        tag.setVisibility(!TextUtils.isEmpty(badgeText) ? View.VISIBLE : View.GONE);

        tagCard.setStrokeColor(brandColor);
        tagCard.setVisibility(tag.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * flags carries the brand color, which here reaches only bindTag. The comment user is read
     * again for each field, and each read tolerates a null user: display name, initials source and
     * image id become null and the staff flag false.
     */
    private final void bindAuthor(String currentUserId, ConversationItem.CommentItem comment, int flags) {
        TextView nameText = userInfo.name;
        Intrinsics.checkNotNullExpressionValue(nameText, "landazoCoreName");
        View avatarOnlineIndicator = userInfo.avatar.avatarOnlineIndicator;
        Intrinsics.checkNotNullExpressionValue(avatarOnlineIndicator, "avatarOnlineIndicator");

        User commentUser = comment.getCommentUser();
        String displayName = commentUser != null ? commentUser.getDisplayName() : null;
        AvatarBinder avatarBinder = AvatarBinder.INSTANCE;
        Context context = getItemContext();
        boolean darkTheme = isDarkTheme;
        ImageView avatarImage = userInfo.avatar.avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatarImage, "avatarImage");
        AppCompatTextView avatarInitials = userInfo.avatar.avatarInitials;
        Intrinsics.checkNotNullExpressionValue(avatarInitials, "avatarInitials");
        User commentUser2 = comment.getCommentUser();

        String commentUser3 = commentUser2 != null ? commentUser2.getDisplayName() : null;
        User commentUser4 = comment.getCommentUser();

        Boolean commentUser5 = commentUser4 != null ? Boolean.valueOf(commentUser4.isStaff()) : null;
        User commentUser6 = comment.getCommentUser();

        // The staff flag is reduced to a plain boolean: only a user whose isStaff() returns true
        // passes true.
        avatarBinder.bindUserAvatar(
                context,
                darkTheme,
                avatarImage,
                avatarInitials,
                commentUser3,
                Intrinsics.areEqual(commentUser5, Boolean.TRUE),
                commentUser6 != null ? commentUser6.getImageId() : null,
                ((ViewConfig) getFields()).getOptions(),
                null);

        nameText.setText(displayName);

        // Runs on every bind so the name and avatar handlers capture this comment instead of the
        // one the recycled row showed before.
        bindNameAndAvatarClicks(comment);

        // The provider is invoked on each bind, and only an explicit FALSE enables the dot; a null
        // result disables it just as TRUE does.
        boolean shouldShowOnlineDotIndicator = Intrinsics.areEqual((Boolean) ((ViewConfig) getFields()).getDisableOnlineDotProvider().invoke(), Boolean.FALSE);
        User commentUser7 = comment.getCommentUser();

        boolean showIndicator = shouldShowOnlineDotIndicator;

        // The dot is shown for users who are online, and always for the current user.
        if (!Intrinsics.areEqual(commentUser7 != null ? Boolean.valueOf(commentUser7.getOnline()) : null, Boolean.TRUE)) {
            User commentUser8 = comment.getCommentUser();

            showIndicator = shouldShowOnlineDotIndicator;
            // Worked cases with the provider returning FALSE: an online user gives VISIBLE; an
            // offline user whose id equals currentUserId gives VISIBLE; any other offline user
            // gives GONE. With the provider returning TRUE or null, each case ends GONE.
            if (!Intrinsics.areEqual(currentUserId, commentUser8 != null ? commentUser8.getId() : null)) {
                showIndicator = false;
            }
        }

        avatarOnlineIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

        // bindTag needs a non-null User because resolveBadgeText calls its role getters directly.
        User user = comment.getCommentUser();
        if (user != null) {
            bindTag(user, flags);
        }
    }

    /**
     * Name taps report CALL_USER_NAME anchored on the name view. Both avatar views report
     * CALL_USER_AVATAR, each anchored on whichever of the two was tapped.
     */
    private final void bindNameAndAvatarClicks(ConversationItem.CommentItem comment) {
        AppCompatTextView nameText = userInfo.name;
        Intrinsics.checkNotNullExpressionValue(nameText, "landazoCoreName");
        ImageView avatarImage = userInfo.avatar.avatarImage;
        Intrinsics.checkNotNullExpressionValue(avatarImage, "avatarImage");
        AppCompatTextView avatarInitials = userInfo.avatar.avatarInitials;
        Intrinsics.checkNotNullExpressionValue(avatarInitials, "avatarInitials");

        class NameClickAction extends Lambda implements Function0 {
            NameClickAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.CALL_USER_NAME, comment, null, nameText, 4, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        ViewExtKt.setDebouncedClickListener(nameText, 750L, new NameClickAction());

        // Each iteration declares its own AvatarClickAction capturing the loop variable v, so the
        // image and initials listeners stay distinct.
        for (View v : CollectionsKt.listOf(new View[]{avatarImage, avatarInitials})) {

            class AvatarClickAction extends Lambda implements Function0 {
                AvatarClickAction() {
                    super(0);
                }

                public final void invokeAction() {
                    getItemCallback().invoke(new ItemAction(ItemActionType.CALL_USER_AVATAR, comment, null, v, 4, null));
                }

                @Override
                public Object invoke() {
                    invokeAction();
                    return Unit.INSTANCE;
                }
            }

            ViewExtKt.setDebouncedClickListener(v, 750L, new AvatarClickAction());
        }
    }

    /**
     * Translation overrides are tried first, in the order admin, journalist, moderator, community
     * moderator; only the first matching role is looked up, and a missing entry falls through to
     * the built-in strings. Those follow a different order: admin, moderator, journalist,
     * community moderator, then staff, which has no override. Example: a user who is both
     * moderator and journalist gets the journalist override when the map holds one, otherwise the
     * moderator badge. A user with none of these roles yields null, which hides the tag.
     */
    private final String resolveBadgeText(User commentUser, Context context) {
        Map overrides = (Map) ((ViewConfig) getFields()).getTranslationOverridesProvider().invoke();
        String badgeText = null;
        if (overrides != null) {
            if (commentUser.isAdmin()) {
                badgeText = (String) overrides.get(TranslationTextOverrides.USER_BADGES_ADMIN);
            } else if (commentUser.isJournalist()) {
                badgeText = (String) overrides.get(TranslationTextOverrides.USER_BADGES_JOURNALIST);
            } else if (commentUser.isModerator()) {
                badgeText = (String) overrides.get(TranslationTextOverrides.USER_BADGES_MODERATOR);
            } else if (commentUser.isCommunityModerator()) {
                badgeText = (String) overrides.get(TranslationTextOverrides.USER_BADGES_COMMUNITY_MODERATOR);
            }
        }
        if (badgeText != null) {
            return badgeText;
        }
        if (commentUser.isAdmin()) {
            return context.getString(StringRes.adminBadge);
        }
        if (commentUser.isModerator()) {
            return context.getString(StringRes.moderatorBadge);
        }
        if (commentUser.isJournalist()) {
            return context.getString(StringRes.journalistBadge);
        }
        if (commentUser.isCommunityModerator()) {
            return context.getString(StringRes.communityModeratorBadge);
        }
        if (commentUser.isStaff()) {
            return context.getString(StringRes.staffBadge);
        }
        return null;
    }

    /**
     * Undoes bindModerationStatus: when the status logic picks no text, both the banner and the
     * disabled overlay go GONE, so a recycled row does not keep them from an earlier comment.
     */
    private final void hideModerationStatus(ModerationStatusBinding moderationBottomCommentStatus, RootViewBinding disabledView) {
        View moderationStatusView = moderationBottomCommentStatus.getRoot();
        Intrinsics.checkNotNullExpressionValue(moderationStatusView, "getRoot(...)");
        View disabledRootView = disabledView.getRoot();
        Intrinsics.checkNotNullExpressionValue(disabledRootView, "getRoot(...)");
        moderationStatusView.setVisibility(View.GONE);
        disabledRootView.setVisibility(View.GONE);
    }

    /**
     * Reads the chip's state after the toggle: checked means a new dislike, so ranksDown grows by
     * one and a checked like chip is cleared; unchecked means a withdrawn dislike, so ranksDown
     * drops by one. Example: ranksDown 3 and the user checks dislike, giving 4. The comment's Rank
     * is changed in place. A null rank turns the whole click into a no-op, callback included.
     */
    private final void onDislikeClick(VoteButton dislikeChip, ConversationItem.CommentItem comment, boolean callback) {
        Rank rank = comment.getRank();
        if (rank == null) {
            return;
        }
        VoteButton voteUpButton = footerInfo.cbLike;
        Intrinsics.checkNotNullExpressionValue(voteUpButton, "landazoCoreCbLike");
        AppCompatTextView dislikesCount = footerInfo.dislikesCount;
        Intrinsics.checkNotNullExpressionValue(dislikesCount, "landazoCoreDislikesCount");
        if (dislikeChip.isChecked()) {
            rank.setRanksDown(rank.getRanksDown() + 1);
            // Passing false never hides the count here; hiding by config is decided only in
            // bindVoteState.
            setRankText(rank.getRanksDown(), dislikesCount, false);
            if (voteUpButton.isChecked()) {
                voteUpButton.setChecked(false);
            }
        } else {
            rank.setRanksDown(rank.getRanksDown() - 1);
            setRankText(rank.getRanksDown(), dislikesCount, false);
        }
        if (callback) {
            getItemCallback().invoke(new ItemAction(ItemActionType.RANK_DISLIKE, comment, null, dislikeChip, 4, null));
        }
    }

    /**
     * Mirror of onDislikeClick for ranksUp and RANK_LIKE: checking like adds one and clears a
     * checked dislike chip, unchecking subtracts one. A count that drops to zero or below is shown
     * as setRankText's zero case.
     */
    private final void onLikeClick(VoteButton likeChip, ConversationItem.CommentItem comment, boolean callback) {
        Rank rank = comment.getRank();
        if (rank == null) {
            return;
        }
        VoteButton dislikeChip = footerInfo.cbDislike;
        Intrinsics.checkNotNullExpressionValue(dislikeChip, "landazoCoreCbDislike");
        AppCompatTextView likesCount = footerInfo.likesCount;
        Intrinsics.checkNotNullExpressionValue(likesCount, "landazoCoreLikesCount");
        if (likeChip.isChecked()) {
            rank.setRanksUp(rank.getRanksUp() + 1);
            setRankText(rank.getRanksUp(), likesCount, false);
            if (dislikeChip.isChecked()) {
                dislikeChip.setChecked(false);
            }
        } else {
            rank.setRanksUp(rank.getRanksUp() - 1);
            setRankText(rank.getRanksUp(), likesCount, false);
        }
        if (callback) {
            getItemCallback().invoke(new ItemAction(ItemActionType.RANK_LIKE, comment, null, likeChip, 4, null));
        }
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a normal
     * click for the same gesture. The listener is replaced on each bind so it reports the current
     * item.
     */
    private final void bindLongClick(ConversationItem.CommentItem item) {
        itemView.setOnLongClickListener(v -> {
            getItemCallback().invoke(new ItemAction(ItemActionType.CLICK_BACKGROUND, item, null, null, 12, null));
            return true;
        });
    }

    /**
     * Three outcomes. shouldHideByConfig hides the text. A value of zero or less is hidden, except
     * for RECOMMEND votes, which show the bare recommend label. A positive value shows the
     * formatted count, or for RECOMMEND the recommendCountFormat string filled with the label and
     * that count. Example: LIKE with 0 gives GONE; RECOMMEND with 0 shows only the label. The
     * style config is read afresh on every call.
     */
    private final void setRankText(int rankValue, TextView rankTextView, boolean shouldHideByConfig) {
        if (shouldHideByConfig) {
            rankTextView.setVisibility(View.GONE);
            return;
        }
        CommentActionsConfig actionConfig = (CommentActionsConfig) ((ViewConfig) getFields()).getCommentStyleProvider().invoke();
        String countText = CountAndTimeFormatter.formatCount$default(getIndentHelper(), rankValue, false, 2, null);
        if (rankValue <= 0) {
            if (actionConfig.getVoteType() != VoteType.RECOMMEND) {
                rankTextView.setVisibility(View.GONE);
                return;
            }
            rankTextView.setVisibility(View.VISIBLE);
            String string = getItemContext().getString(StringRes.recommendLabel);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            rankTextView.setText(string);
            return;
        }
        rankTextView.setVisibility(View.VISIBLE);
        if (actionConfig.getVoteType() == VoteType.RECOMMEND) {
            String string2 = getItemContext().getString(StringRes.recommendLabel);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            rankTextView.setText(getItemContext().getString(StringRes.recommendCountFormat, new Object[]{string2, countText}));
        } else {
            rankTextView.setText(countText);
        }
    }

    /**
     * Icons per vote type: LIKE and UP_DOWN set both buttons, while RECOMMEND and HEART set only
     * the like icon and leave the dislike icon as it was. Selected colors come from the theme
     * preset when it defines them, else from flags (the brand color); unselected colors and the
     * count texts fall back to the default action color. Example with a null preset: each button
     * gets (flags, fallback) and both count texts the fallback.
     */
    private final void bindVoteButtons(VoteType voteType, OWTheme themePreset, int flags) {
        VoteButton likeButton = footerInfo.cbLike;
        Intrinsics.checkNotNullExpressionValue(likeButton, "landazoCoreCbLike");
        VoteButton dislikeButton = footerInfo.cbDislike;
        Intrinsics.checkNotNullExpressionValue(dislikeButton, "landazoCoreCbDislike");
        TextView likesCount = footerInfo.likesCount;
        Intrinsics.checkNotNullExpressionValue(likesCount, "landazoCoreLikesCount");
        TextView dislikesCount = footerInfo.dislikesCount;
        Intrinsics.checkNotNullExpressionValue(dislikesCount, "landazoCoreDislikesCount");
        int fallbackColor = ViewExtensionsKt.resolveColorAttr(getItemContext(), ThemeAttributes.defaultActionColor, ColorResources.defaultColor);
        UIColor voteUpSelectedColor = themePreset != null ? themePreset.getVoteUpSelectedColor() : null;
        // Each UIColor picks its dark or light variant from isDarkTheme and may still yield null,
        // which also leads to the fallback.
        Integer color = voteUpSelectedColor != null ? voteUpSelectedColor.getColor(isDarkTheme) : null;
        UIColor voteUpUnselectedColor = themePreset != null ? themePreset.getVoteUpUnselectedColor() : null;
        Integer color2 = voteUpUnselectedColor != null ? voteUpUnselectedColor.getColor(isDarkTheme) : null;

        UIColor voteDownSelectedColor = themePreset != null ? themePreset.getVoteDownSelectedColor() : null;
        Integer color3 = voteDownSelectedColor != null ? voteDownSelectedColor.getColor(isDarkTheme) : null;
        UIColor voteDownUnselectedColor = themePreset != null ? themePreset.getVoteDownUnselectedColor() : null;
        Integer color4 = voteDownUnselectedColor != null ? voteDownUnselectedColor.getColor(isDarkTheme) : null;

        switch (voteType) {
            case LIKE:
                likeButton.setIcon(DrawableRes.likeIcon);
                dislikeButton.setIcon(DrawableRes.dislikeIcon);
                break;

            case UP_DOWN:
                likeButton.setIcon(DrawableRes.voteUpIcon);
                dislikeButton.setIcon(DrawableRes.voteDownIcon);
                break;

            case RECOMMEND:
                likeButton.setIcon(DrawableRes.recommendIcon);
                break;

            case HEART:
                likeButton.setIcon(DrawableRes.heartIcon);
                break;
        }

        likeButton.setColors(color != null ? color : flags, color2 != null ? color2 : fallbackColor);

        likesCount.setTextColor(color != null ? color : fallbackColor);
        dislikeButton.setColors(color3 != null ? color3 : flags, color4 != null ? color4 : fallbackColor);
        TextView textView = dislikesCount;
        // fallbackColor is reused as the dislikes text color and is overwritten only when the
        // preset gives a vote-down selected color.
        if (color3 != null) {
            fallbackColor = color3;
        }
        textView.setTextColor(fallbackColor);
    }

    /**
     * Only END_BOTTOM changes the footer; any other position leaves it untouched.
     */
    private final void applyVotesPosition(final VotesPosition votesPosition) {
        ViewGroup footerRoot = footerInfo.getRoot();
        Intrinsics.checkNotNullExpressionValue(footerRoot, "getRoot(...)");
        LinearLayout votesLayout = footerInfo.votesLayout;
        Intrinsics.checkNotNullExpressionValue(votesLayout, "landazoCoreVotesLayout");
        View votesLayoutBottomMarginView = footerInfo.votesEndStyleDivider;
        Intrinsics.checkNotNullExpressionValue(votesLayoutBottomMarginView, "landazoCoreVotesEndStyleDivider");
        View shareLayoutSeparator = footerInfo.shareDot;
        Intrinsics.checkNotNullExpressionValue(shareLayoutSeparator, "landazoCoreShareDot");
        switch (votesPosition) {
            case END_BOTTOM:
                // Moves the votes to the end of the footer.
                footerRoot.removeView(votesLayout);
                // removeView followed by addView appends votesLayout as the footer's last child;
                // running this again on a row already moved keeps it last. The share dot is hidden
                // and the end-style divider shown instead.
                footerRoot.addView(votesLayout);
                shareLayoutSeparator.setVisibility(View.GONE);
                votesLayoutBottomMarginView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each text or separator color is applied only when the theme defines it and it resolves for
     * the current mode, so missing entries keep the colors set earlier in bind. The primary
     * background call always runs and receives the theme itself.
     */
    private final void applyTheme(OWTheme theme) {
        UIColor secondaryTextColor = theme.getSecondaryTextColor();
        Integer color;
        if (secondaryTextColor != null && (color = secondaryTextColor.getColor(isDarkTheme)) != null) {
            ThemeColorApplier.setTextColors(color, userInfo.name, moderationStatus.statusMessage);
        }
        UIColor tertiaryTextColor = theme.getTertiaryTextColor();
        Integer color2;
        if (tertiaryTextColor != null && (color2 = tertiaryTextColor.getColor(isDarkTheme)) != null) {
            ThemeColorApplier.setTextColors(color2, userInfo.subtitle, userInfo.createdTime, footerInfo.buttonReply, footerInfo.shareText);
        }
        UIColor tertiaryUiColor = theme.getTertiarySeparatorColor();
        Integer color3;
        if (tertiaryUiColor != null && (color3 = tertiaryUiColor.getColor(isDarkTheme)) != null) {
            ThemeColorApplier.applyBackgroundColor(color3, footerInfo.replyDot, footerInfo.shareDot);
        }
        ThemeColorApplier.applyPrimaryBackground(theme, isDarkTheme, viewMoreReplies.container);
    }

    /**
     * Full rebind for one comment. brandColor comes from the arguments, or from
     * getFallbackColor() when they carry none. applyTheme runs last so that its secondary and
     * tertiary text colors override the reply and share colors set in bindActions.
     */
    public void bind(BindArguments arguments) {
        Intrinsics.checkNotNullParameter(arguments, "args");
        ConversationItem.CommentItem commentItem = arguments.getCommentItem();
        OWTheme theme = arguments.getCustomizedTheme();
        Integer flags = arguments.getFlags();
        // The resolved color then flows to the moderation link, tag, subscriber badge, featured
        // tint, vote, share and reply colors, star rating, replies footer and the viewed
        // highlight.
        int brandColor = flags != null ? flags.intValue() : getFallbackColor();

        // The actions below capture commentItem from this call. bindModeration uses one of the
        // first two as the status link action and the third for taps on the disabled overlay.
        class RejectedInfoAction extends Lambda implements Function0 {
            RejectedInfoAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.SHOW_REJECTED_INFO, commentItem, null, null, 12, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        class PendingInfoAction extends Lambda implements Function0 {
            PendingInfoAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.SHOW_PENDING_INFO, commentItem, null, null, 12, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        class ModerationMenuAction extends Lambda implements Function0 {
            ModerationMenuAction() {
                super(0);
            }

            public final void invokeAction() {
                // Anchors the moderation menu on the more-options icon; getUserInfo is the static
                // accessor that reaches userInfo from inside this local class.
                getItemCallback().invoke(new ItemAction(ItemActionType.CALL_MODERATION_MENU, commentItem, null, getUserInfo(CommentItemViewHolder.this).moreComments, 4, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        // Runs first; it either shows the status banner with its overlay or hides both.
        bindModeration(
                commentItem,
                arguments.getUserId(),
                brandColor,
                moderationStatus,
                disabledView,
                theme,
                new RejectedInfoAction(),
                new PendingInfoAction(),
                new ModerationMenuAction()
        );
        bindAuthor(arguments.getUserId(), commentItem, brandColor);
        bindCreatedTime(commentItem.getWrittenAt());
        bindFeaturedComment(commentItem.isFeatured(), brandColor);
        bindMoreMenu(commentItem);
        bindActions(commentItem, brandColor, theme);
        // bindIndent receives the item's depth inside a CommentHeaderState with both flags false,
        // plus the cached dark flag and the arguments' darkColor.
        bindIndent(new CommentHeaderState(commentItem.getDepth(), commentItem, false, false), isDarkTheme, arguments.getDarkColor());
        bindLabel(commentItem);
        bindStarRating(commentItem, brandColor);
        bindSubscriberBadge(arguments, brandColor);
        // A null replies id list counts as zero loaded ids; the other values are copied straight
        // from the item.
        RepliesData repliesData = new RepliesData(
                commentItem.getDepth(),
                commentItem.getRepliesCount(),
                commentItem.getRepliesShownAmount(),
                commentItem.getRepliesIds() != null ? commentItem.getRepliesIds().size() : 0,
                commentItem.areAllRepliesHidden()
        );
        ConstraintLayout repliesRoot = viewMoreReplies.getRoot();
        Intrinsics.checkNotNullExpressionValue(repliesRoot, "getRoot(...)");
        // isLorraZo is passed both to RepliesView and to bindViewedTracking, where a true value
        // turns tracking off.
        boolean top = arguments.isLorraZo();

        class ShowMoreRepliesAction extends Lambda implements Function0 {
            ShowMoreRepliesAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.SHOW_MORE_REPLIES, commentItem, null, null, 12, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        ShowMoreRepliesAction showMoreRepliesAction = new ShowMoreRepliesAction();

        class HideRepliesAction extends Lambda implements Function0 {
            HideRepliesAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.HIDE_REPLIES, commentItem, null, null, 12, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        HideRepliesAction hideRepliesAction = new HideRepliesAction();
        boolean left = isDarkTheme;
        int right = arguments.getDarkColor();
        // The RepliesView is built for its effect on repliesRoot and then dropped; no reference to
        // it is kept.
        new RepliesView(repliesRoot, repliesData, top, brandColor, showMoreRepliesAction, hideRepliesAction, false, left, right, 64, null);
        bindViewedTracking(commentItem, brandColor, arguments.isLorraZo());
        bindLongClick(commentItem);
        applyTheme(theme);
    }

    /**
     * Releases and forgets the current tracker. With no tracker held it only reassigns null, so
     * repeated calls do nothing more.
     */
    public final void releaseViewedTracker() {
        ViewedTracker viewedTracker = this.viewedTracker;
        if (viewedTracker != null) {
            viewedTracker.release();
        }
        this.viewedTracker = null;
    }

    /**
     * The provider maps the comment's labels to a display config; null labels or a null result
     * hide the label. Otherwise id, text, color and image URL are bound and the view is shown
     * (visibility 0 is VISIBLE).
     */
    private final void bindLabel(ConversationItem.CommentItem commentItem) {
        CommentLabelConfig labelConfig;
        CommentLabels labels = commentItem.getLabels();
        if (labels == null
                || (labelConfig = (CommentLabelConfig) ((ViewConfig) getFields()).getCommentLabelConfigProvider().invoke(labels)) == null) {
            label.setVisibility(View.GONE);
        } else {
            int visibility = 0;
            CommentLabel.LabelParams b2 = new CommentLabel.LabelParams(labelConfig.getId(), labelConfig.getText(), labelConfig.getColorInt(), labelConfig.getImageUrlString());
            label.bind(b2);
            CommentLabel commentLabel = label;
            commentLabel.setVisibility(visibility);
        }
    }

    /**
     * Shown only when all of these hold: the article's starRating setting is exactly TRUE, the
     * comment has a non-null rating above zero, and it is a top-level comment (replies carry no rating). Otherwise the bar
     * is hidden.
     */
    private final void bindStarRating(ConversationItem.CommentItem commentItem, int brandColor) {
        // Any null link in the settings chain leaves starRatingEnabled null, which fails the TRUE
        // check and hides the bar.
        OWArticleSettings settings = ((ViewConfig) getFields()).getConversationOptions().getArticleSettings();
        OWArticleAdditionalSettings additionalSettings = settings != null ? settings.getAdditionalSettings() : null;
        Boolean starRatingEnabled = additionalSettings != null ? additionalSettings.getStarRating() : null;
        if (Intrinsics.areEqual(starRatingEnabled, Boolean.TRUE)
                && commentItem.getStars() != null
                && commentItem.getStars().intValue() > 0
                && commentItem.getDepth() == 0) {
            ratingBar.setRatingTint(brandColor);
            ratingBar.setRating(commentItem.getStars().doubleValue(), brandColor, false);
            ViewExtensionsKt.show(ratingBar);
        } else {
            ViewExtensionsKt.hide(ratingBar);
        }
    }

    /**
     * Shows the status banner and the disabled overlay together. An iconRes of 0 hides the icon.
     * The text is the messageRes string plus a space, followed, when includeLinkSuffix is set, by
     * the learn-more string, which is made clickable in linkColor and runs onLinkClick. A tap on
     * the overlay runs onContainerClick.
     */
    private final void bindModerationStatus(
            ModerationStatusBinding commentStatus,
            RootViewBinding disabledView,
            int iconRes,
            int messageRes,
            int linkColor,
            final Function0 onLinkClick,
            final Function0 onContainerClick,
            boolean includeLinkSuffix
    ) {
        View commentStatusView = commentStatus.getRoot();
        Intrinsics.checkNotNullExpressionValue(commentStatusView, "getRoot(...)");
        // Icon and message come from the holder's moderationStatus field while the banner root
        // comes from the commentStatus argument; bind passes that same field, so all three belong
        // to one binding.
        final ImageView indicatorIcon = moderationStatus.statusIcon;
        Intrinsics.checkNotNullExpressionValue(indicatorIcon, "landazoCoreModerationStatusIcon");
        AppCompatTextView statusText = moderationStatus.statusMessage;
        Intrinsics.checkNotNullExpressionValue(statusText, "landazoCoreModerationStatusMessage");
        View disableView = disabledView.getRoot();
        Intrinsics.checkNotNullExpressionValue(disableView, "getRoot(...)");

        commentStatusView.setVisibility(View.VISIBLE);
        if (iconRes != 0) {
            indicatorIcon.setImageResource(iconRes);
            indicatorIcon.setVisibility(View.VISIBLE);
        } else {
            indicatorIcon.setVisibility(View.GONE);
        }
        String messageText = statusText.getContext().getString(messageRes) + " ";
        String termsString = statusText.getContext().getString(StringRes.moderationLearnMore);
        Intrinsics.checkNotNullExpressionValue(termsString, "getString(...)");

        if (includeLinkSuffix) {
            statusText.setText(messageText + termsString);
            // Pairs the exact learn-more text with its handler; ClickCallbackAdapter ignores the
            // clicked view and calls onLinkClick.
            ViewExtensionsKt.setClickableLinks(statusText, new Pair[]{new Pair(termsString, new ClickCallbackAdapter(onLinkClick))}, linkColor, true);
        } else {
            statusText.setText(messageText);
        }

        disableView.setVisibility(View.VISIBLE);
        // InvokeCallbackAdapter wraps onContainerClick so each debounced tap on the overlay calls
        // it.
        ViewExtKt.setDebouncedClickListener(disableView, 750L, new InvokeCallbackAdapter(onContainerClick));
    }

    /**
     * Picks icon, text and link action from the comment's status. For the author: Blocked gives
     * the blocked icon and rejected text, or for an appeal the appeal icon and appeal-in-review
     * text; Reject gives the rejected icon and text, or for an appeal the appeal icon and
     * appeal-rejected text; Pending or RequireApproval, while unpublished, gives the pending icon
     * with strict-mode, appeal-in-review or plain pending text. Blocked and Reject link to
     * notifyRejectedInfo, pending to showPendingInfo. Every other case leaves textRes 0 and hides
     * the banner and overlay.
     */
    private final void bindModeration(
            ConversationItem.CommentItem commentItem,
            String userId,
            int flags,
            ModerationStatusBinding commentStatus,
            RootViewBinding disabledView,
            OWTheme theme,
            Function0 notifyRejectedInfo,
            Function0 showPendingInfo,
            Function0 openModerationMenu
    ) {
        int iconRes = 0;
        int textRes = 0;
        // Default link action; each branch that replaces it also sets textRes, so this no-op is
        // never attached to a shown banner.
        Function0 action = NoOpAction.INSTANCE;

        // Moderation status is only shown to the comment's author.
        boolean b = commentItem.isFromUser(userId);
        if (b) {
            boolean rejected = commentItem.getStatus() == CommentStatus.Blocked;
            int iconRes2;
            int textRes2;
            if (!rejected) {
                boolean reject = commentItem.getStatus() == CommentStatus.Reject;
                if (!reject) {
                    boolean pending = commentItem.getStatus() == CommentStatus.Pending || commentItem.getStatus() == CommentStatus.RequireApproval;
                    // A published comment shows no pending banner even while its status is still
                    // pending.
                    if (pending && !commentItem.isPublished()) {
                        iconRes2 = DrawableRes.pendingStatusIcon;
                        int i4 = commentItem.isStrictMode()
                                ? StringRes.pendingStrictModeStatus
                                : commentItem.isAppeal() ? StringRes.appealInReviewStatus : StringRes.pendingStatus;
                        iconRes = iconRes2;
                        action = showPendingInfo;
                        textRes = i4;
                    }
                } else {
                    if (commentItem.isAppeal()) {
                        iconRes2 = DrawableRes.appealStatusIcon;
                        textRes2 = StringRes.appealRejectedStatus;
                    } else {
                        iconRes2 = DrawableRes.rejectedStatusIcon;
                        textRes2 = StringRes.rejectedStatus;
                    }

                    iconRes = iconRes2;
                    action = notifyRejectedInfo;
                    textRes = textRes2;
                }
            } else {
                if (commentItem.isAppeal()) {
                    iconRes2 = DrawableRes.appealStatusIcon;
                    textRes2 = StringRes.appealInReviewStatus;
                } else {
                    iconRes2 = DrawableRes.blockedStatusIcon;
                    textRes2 = StringRes.rejectedStatus;
                }

                iconRes = iconRes2;
                action = notifyRejectedInfo;
                textRes = textRes2;
            }
        }

        RootViewBinding disabledView2 = disabledView;

        Function0 actionToBind = action;
        UIColor bgColor = theme != null ? theme.getPrimaryBackgroundColor() : null;
        Number backgroundColor = bgColor != null ? bgColor.getColor(isDarkTheme) : null;
        int flags2 = flags;
        // The overlay tint is the theme's primary background at alpha 128 of 255, about half
        // opacity, and is set even when the banner ends up hidden. Without a themed background the
        // tint is left unchanged.
        if (backgroundColor != null) {
            int it = backgroundColor.intValue();
            disabledView2.getRoot().setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(it, 128)));
        }
        if (textRes != 0) {
            // Appeal statuses get no learn-more link. Example: a rejected appeal shows only the
            // appeal-rejected text, with no clickable suffix.
            boolean boolFlag = !commentItem.isAppeal();

            RootViewBinding binding = disabledView2;
            bindModerationStatus(
                    commentStatus,
                    binding,
                    iconRes,
                    textRes,
                    flags2,
                    actionToBind,
                    openModerationMenu,
                    boolFlag
            );
        } else {
            hideModerationStatus(commentStatus, disabledView2);
        }
    }

    /**
     * The more icon is shown only when the comment has menu data with items; null CommentMenuData
     * counts as none. Only the shown case installs a listener, which reports CALL_MENU anchored on
     * the icon.
     */
    private final void bindMoreMenu(ConversationItem.CommentItem commentItem) {
        final ConversationItem.CommentItem commentState = commentItem;
        ImageView moreCommentView = userInfo.moreComments;
        Intrinsics.checkNotNullExpressionValue(moreCommentView, "landazoCoreMoreComments");
        CommentMenuData menuData = commentState.getCommentMenuData();
        if (!(menuData != null ? menuData.getHasMenuItems() : false)) {
            ViewExtensionsKt.hide(moreCommentView);
        } else {
            ViewExtensionsKt.show(moreCommentView);

            class MoreMenuAction extends Lambda implements Function0 {
                MoreMenuAction() {
                    super(0);
                }

                public final void invokeAction() {
                    getItemCallback().invoke(new ItemAction(ItemActionType.CALL_MENU, commentState, null, moreCommentView, 4, null));
                }

                @Override
                public Object invoke() {
                    invokeAction();
                    return Unit.INSTANCE;
                }
            }

            ViewExtKt.setDebouncedClickListener(moreCommentView, 750L, new MoreMenuAction());
        }
    }

    /**
     * Tracking applies only to new blitz comments when isPreConv is false; otherwise any existing
     * tracker is released and cleared, as releaseViewedTracker does. For a tracked comment the
     * brand color with alpha 50 of 255, about 20% opacity, is the background handed to the
     * tracker: 0xFF1E88E5 becomes 0x321E88E5. The tracker also gets two callbacks: one reports
     * MARK_AS_VIEWED through the item callback, the other clears the item's new-blitz flag.
     */
    private final void bindViewedTracking(ConversationItem.CommentItem commentItem, int colorInt, boolean isPreConv) {
        int brandColor = colorInt;
        if (isPreConv || !commentItem.isNewBlitzComment()) {
            ViewedTracker tracker = this.viewedTracker;
            if (tracker != null) {
                tracker.release();
            }
            this.viewedTracker = null;

            return;
        }
        int background = ColorUtils.setAlphaComponent(brandColor, 50);
        // The previous tracker is released before the field is replaced, so the holder never drops
        // a tracker without releasing it.
        releaseViewedTracker();
        ViewedTracker viewedT = new ViewedTracker();
        this.viewedTracker = viewedT;

        View commentView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(commentView, "itemView");

        class ViewedItemClickAction extends Lambda implements Function0 {
            ViewedItemClickAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.MARK_AS_VIEWED, commentItem, null, null, 12, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        ViewedItemClickAction on = new ViewedItemClickAction();
        MarkAsViewedAction onIt = new MarkAsViewedAction(commentItem);
        viewedT.track(commentView, background, on, onIt);
    }

    /**
     * Featured comments show the background and icon, both tinted with colorPrimary, the brand
     * color from bind; other rows hide both.
     */
    private final void bindFeaturedComment(boolean isFeatured, int colorPrimary) {
        ImageView featuredComment = userInfo.featuredIcon;
        Intrinsics.checkNotNullExpressionValue(featuredComment, "landazoCoreFeaturedComment");
        View featuredCommentBackground = featuredBackground;
        if (!isFeatured) {
            ViewExtensionsKt.hide(featuredCommentBackground);
            ViewExtensionsKt.hide(featuredComment);
        } else {
            ViewExtensionsKt.show(featuredCommentBackground);
            featuredCommentBackground.setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
            ViewExtensionsKt.show(featuredComment);
            ViewExtKt.setImageTint(featuredComment, colorPrimary);
        }
    }

    /**
     * Restores the vote UI for this comment: button icons and colors, checked states from the
     * rank's rankedByCurrentUser, counts and fresh checked-change listeners. Listeners are cleared
     * before setChecked, so restoring the state cannot run a listener left from an earlier bind or
     * count as a vote. A hidden chip gets no listener and its count is hidden through setRankText.
     */
    private final void bindVoteState(ConversationItem.CommentItem commentItem, int colorAccent, OWTheme theme) {
        VoteButton likeButton = footerInfo.cbLike;
        LikeState state = LikeState.LIKE;
        likeButton.setTag(state);
        Intrinsics.checkNotNullExpressionValue(likeButton, "also(...)");
        final VoteButton likeChip = likeButton;
        // The variable is reused for the dislike button; likeChip keeps the like one.
        likeButton = footerInfo.cbDislike;
        Intrinsics.checkNotNullExpressionValue(likeButton, "landazoCoreCbDislike");
        final VoteButton dislikeChip = likeButton;
        AppCompatTextView likesTextView = footerInfo.likesCount;
        Intrinsics.checkNotNullExpressionValue(likesTextView, "landazoCoreLikesCount");
        final AppCompatTextView likesTextViewView = likesTextView;
        AppCompatTextView dislikesTextView = footerInfo.dislikesCount;
        Intrinsics.checkNotNullExpressionValue(dislikesTextView, "landazoCoreDislikesCount");
        final AppCompatTextView dislikesTextViewView = dislikesTextView;

        final CommentActionsConfig actionConfig = (CommentActionsConfig) ((ViewConfig) getFields()).getCommentStyleProvider().invoke();
        Rank commentRank = commentItem.getRank();

        bindVoteButtons(actionConfig.getVoteType(), theme, colorAccent);

        likeChip.setOnCheckedChangeListener((VoteButton.OnCheckedChangeListener) null);

        class LikeCheckedListener extends Lambda implements Function1 {
            LikeCheckedListener() {
                super(1);
            }

            /**
             * onLikeClick updates the count and reports RANK_LIKE first; the rank then records
             * LIKE or NONE for the current user. Example: a rank stored as DISLIKE and the user
             * checks like, so onLikeClick clears the dislike chip and the stored ranking ends as
             * LIKE.
             */
            public final void onChecked(boolean isChecked) {
                onLikeClick(likeChip, commentItem, true);
                if (commentRank != null) {
                    Rank rank = commentRank;
                    int ranked = (isChecked ? LikeState.LIKE : LikeState.NONE).getState();
                    rank.setRankedByCurrentUser(ranked);
                }
            }

            @Override
            public Object invoke(Object value) {
                onChecked(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        }

        if (actionConfig.isLikeHidden()) {
            likeChip.setVisibility(View.GONE);
        } else {
            // Checked only when the stored ranking equals LIKE's state value; a null rank leaves
            // the chip unchecked.
            likeChip.setChecked(commentRank != null && commentRank.getRankedByCurrentUser() == state.getState());
            likeChip.setOnCheckedChangeListener(new LikeCheckedListener());
            likeChip.setVisibility(View.VISIBLE);
        }

        // The count uses ranksUp, or 0 without a rank; passing isLikeHidden hides the text
        // together with the chip.
        setRankText(commentRank != null ? commentRank.getRanksUp() : 0, likesTextViewView, actionConfig.isLikeHidden());

        class DislikeCheckedListener extends Lambda implements Function1 {
            DislikeCheckedListener() {
                super(1);
            }

            /**
             * Same sequence as the like listener, with RANK_DISLIKE and DISLIKE.
             */
            public final void invokeAction(boolean isChecked) {
                onDislikeClick(dislikeChip, commentItem, true);
                if (commentRank != null) {
                    Rank rank = commentRank;
                    int ranked = (isChecked ? LikeState.DISLIKE : LikeState.NONE).getState();
                    rank.setRankedByCurrentUser(ranked);
                }
            }

            @Override
            public Object invoke(Object value) {
                invokeAction(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        }

        dislikeChip.setOnCheckedChangeListener((VoteButton.OnCheckedChangeListener) null);
        final VoteButton voteButton = dislikeChip;

        if (actionConfig.isDislikeHidden()) {
            voteButton.setVisibility(View.GONE);
        } else {
            voteButton.setChecked(commentRank != null && commentRank.getRankedByCurrentUser() == LikeState.DISLIKE.getState());

            voteButton.setOnCheckedChangeListener(new DislikeCheckedListener());
            voteButton.setVisibility(View.VISIBLE);
        }

        setRankText(commentRank != null ? commentRank.getRanksDown() : 0, dislikesTextViewView, actionConfig.isDislikeHidden());
    }

    /**
     * Color choice mirrors bindShareButton: DEFAULT uses the default action color, BRAND_COLOR
     * keeps flags. The reply button is hidden when ViewConfig.isStarRatingEnabled() is true, a
     * flag separate from the article setting read by bindStarRating. Taps report REPLY anchored on
     * the button.
     */
    private final void bindReplyButton(final ConversationItem.CommentItem commentItem, int flags, CommentActionsConfig actionConfig) {
        AppCompatTextView replyTextView = footerInfo.buttonReply;
        Intrinsics.checkNotNullExpressionValue(replyTextView, "landazoCoreButtonReply");
        View replyDotView = footerInfo.replyDot;
        Intrinsics.checkNotNullExpressionValue(replyDotView, "landazoCoreReplyDot");
        CommentActionsButtonsFont buttonsFont = actionConfig.getButtonsFont();
        CommentActionsButtonsColor buttonsColor = actionConfig.getButtonsColor();
        switch (buttonsColor) {
            case DEFAULT:
                flags = ViewExtensionsKt.resolveColorAttr(getItemContext(), ThemeAttributes.defaultActionColor, ColorResources.defaultColor);
                break;
            case BRAND_COLOR:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        replyTextView.setTextColor(flags);

        if (buttonsFont == CommentActionsButtonsFont.SEMI_BOLD) {
            replyTextView.setTypeface(replyTextView.getTypeface(), Typeface.BOLD);
        }

        replyTextView.setVisibility(((ViewConfig) getFields()).isStarRatingEnabled() ? View.GONE : View.VISIBLE);
        // The dot follows the reply button, so no separator is left when reply is hidden.
        replyDotView.setVisibility(replyTextView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        class ReplyClickAction extends Lambda implements Function0 {
            ReplyClickAction() {
                super(0);
            }

            public final void invokeAction() {
                getItemCallback().invoke(new ItemAction(ItemActionType.REPLY, commentItem, null, replyTextView, 4, null));
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }
        }

        ViewExtKt.setDebouncedClickListener(replyTextView, 750L, new ReplyClickAction());
    }

    /**
     * The style config is read once and shared with share and reply, while bindVoteState reads it
     * again itself. The footer order is settled before the vote, share and reply content is bound.
     */
    private final void bindActions(ConversationItem.CommentItem item, int flags, OWTheme theme) {
        CommentActionsConfig actionConfig = (CommentActionsConfig) ((ViewConfig) getFields()).getCommentStyleProvider().invoke();
        applyVotesPosition(actionConfig.getVotesPosition());
        bindVoteState(item, flags, theme);
        bindShareButton(item, flags, actionConfig);
        bindReplyButton(item, flags, actionConfig);
    }

    /**
     * These overrides give BaseCommentViewHolder the reply-lines binding, the leaf icon and the
     * root layout.
     */
    @Override
    public AvatarBinding getIndentBinding() {
        return this.replyLines;
    }

    @Override
    public ImageView getIndentView() {
        return this.replyLeaf;
    }

    @Override
    public ConstraintLayout getContentView() {
        return this.root;
    }

    /**
     * Static accessor through which local action classes such as ModerationMenuAction read
     * userInfo via CommentItemViewHolder.this.
     */
    public static final UserInfoBinding getUserInfo(CommentItemViewHolder commentItemViewHolder) {
        return commentItemViewHolder.userInfo;
    }

    /**
     * Protected getters give subclasses the bottom and top separators.
     */
    protected final View getBottomSeparator() {
        return this.bottomSeparator;
    }

    protected final View getTopSeparator() {
        return this.topSeparator;
    }

    /**
     * Per-row input to bind with final fields and value semantics: equals and hashCode cover all
     * eleven fields. commentItem, theme and customizedTheme are null-checked; userId, brandColor
     * and conversationConfig may be null.
     */
    public static final class BindArguments {
        private final Integer brandColor;
        private final ConversationItem.CommentItem commentItem;
        private final boolean isLorraZo;
        private final String userId;
        private final int headersCount;
        private final boolean shouldShowBottomSeparatorOfLastComment;
        private final int position;
        private final ConversationConfig conversationConfig;
        private final ThemeConfig theme;
        private final OWTheme customizedTheme;
        private final int darkColor;

        public BindArguments(
                String userId,
                ConversationItem.CommentItem commentItem,
                int headersCount,
                int position,
                boolean isLorraZo,
                Integer brandColor,
                boolean shouldShowBottomSeparatorOfLastComment,
                ThemeConfig theme,
                OWTheme customizedTheme,
                ConversationConfig conversationConfig,
                int darkColor
        ) {
            Intrinsics.checkNotNullParameter(commentItem, "commentItem");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");

            this.userId = userId;
            this.commentItem = commentItem;
            this.headersCount = headersCount;
            this.position = position;
            this.isLorraZo = isLorraZo;
            this.brandColor = brandColor;
            this.shouldShowBottomSeparatorOfLastComment = shouldShowBottomSeparatorOfLastComment;
            this.theme = theme;
            this.customizedTheme = customizedTheme;
            this.conversationConfig = conversationConfig;
            this.darkColor = darkColor;
        }

        /**
         * Returns the optional brand color; null makes bind use getFallbackColor().
         */
        public final Integer getFlags() {
            return this.brandColor;
        }

        public final ConversationItem.CommentItem getCommentItem() {
            return this.commentItem;
        }

        public final ConversationConfig getConversationConfig() {
            return this.conversationConfig;
        }

        public final OWTheme getCustomizedTheme() {
            return this.customizedTheme;
        }

        public final int getDarkColor() {
            return this.darkColor;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final boolean isLorraZo() {
            return this.isLorraZo;
        }

        public final int getHeadersCount() {
            return this.headersCount;
        }

        public final int getPosition() {
            return this.position;
        }

        public final boolean shouldShowBottomSeparator() {
            return this.shouldShowBottomSeparatorOfLastComment;
        }

        public final ThemeConfig getTheme() {
            return this.theme;
        }

        @Override
        public String toString() {
            String userIdValue = this.userId;
            ConversationItem.CommentItem commentItemValue = this.commentItem;
            int headersCountValue = this.headersCount;
            int positionValue = this.position;
            boolean lorraZoValue = this.isLorraZo;
            Integer brandColorValue = this.brandColor;
            boolean bottomSeparatorValue = this.shouldShowBottomSeparatorOfLastComment;
            ThemeConfig themeValue = this.theme;
            OWTheme customizedThemeValue = this.customizedTheme;
            ConversationConfig conversationConfigValue = this.conversationConfig;
            int darkColorValue = this.darkColor;
            return "BindArguments(userId=" + userIdValue + ", commentItem=" + commentItemValue + ", headersCount=" + headersCountValue + ", position=" + positionValue + ", isLorraZo=" + lorraZoValue + ", brandColor=" + brandColorValue + ", shouldShowBottomSeparatorOfLastComment=" + bottomSeparatorValue + ", theme=" + themeValue + ", customizedTheme=" + customizedThemeValue + ", conversationConfig=" + conversationConfigValue + ", darkColor=" + darkColorValue + ")";
        }

        @Override
        public int hashCode() {
            String userIdValue = this.userId;
            // A 31-multiplier chain over the fields in the same order equals compares them; a null
            // userId, brandColor or conversationConfig contributes 0, booleans go through
            // Boolean.hashCode and ints are added directly.
            int result = (((((userIdValue == null ? 0 : userIdValue.hashCode()) * 31 + this.commentItem.hashCode()) * 31 + this.headersCount) * 31 + this.position) * 31
                    + Boolean.hashCode(this.isLorraZo)) * 31;
            Integer brandColorValue = this.brandColor;
            result = ((((result + (brandColorValue == null ? 0 : brandColorValue.hashCode())) * 31 + Boolean.hashCode(this.shouldShowBottomSeparatorOfLastComment)) * 31 + this.theme.hashCode()) * 31
                    + this.customizedTheme.hashCode()) * 31;
            ConversationConfig conversationConfigValue = this.conversationConfig;
            return (result + (conversationConfigValue != null ? conversationConfigValue.hashCode() : 0)) * 31 + this.darkColor;
        }

        @Override
        public boolean equals(Object other) {
            // Identity short-circuit, then field-by-field comparison; Intrinsics.areEqual handles
            // the nullable fields.
            if (this == other) {
                return true;
            } else if (!(other instanceof BindArguments)) {
                return false;
            } else {
                BindArguments that = (BindArguments) other;
                if (!Intrinsics.areEqual(this.userId, that.userId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.commentItem, that.commentItem)) {
                    return false;
                } else if (this.headersCount != that.headersCount) {
                    return false;
                } else if (this.position != that.position) {
                    return false;
                } else if (this.isLorraZo != that.isLorraZo) {
                    return false;
                } else if (!Intrinsics.areEqual(this.brandColor, that.brandColor)) {
                    return false;
                } else if (this.shouldShowBottomSeparatorOfLastComment != that.shouldShowBottomSeparatorOfLastComment) {
                    return false;
                } else if (!Intrinsics.areEqual(this.theme, that.theme)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.customizedTheme, that.customizedTheme)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.conversationConfig, that.conversationConfig)) {
                    return false;
                } else {
                    return this.darkColor == that.darkColor;
                }
            }
        }
    }

    /**
     * Holder-wide settings, reached in the holder through getFields(). Vote style, label mapping,
     * translation overrides and the online-dot switch are providers invoked at each use, so each
     * bind sees their current result; theme and starRatingEnabled are fixed at construction.
     */
    public static final class ViewConfig extends ViewHolderFields {
        private final ThemeConfig theme;
        private final boolean starRatingEnabled;
        private final Integer brandColor;
        private final Function0 disableOnlineDotProvider;
        private final CommentStyle options;
        private final Function0 itemCountProvider;
        private final Function0 translationOverridesProvider;
        private final Function0 commentStyleProvider;
        private final Function1 commentLabelConfigProvider;

        /**
         * customizedTheme, conversationOptions and the item callback go to ViewHolderFields; the
         * rest are kept here. brandColor and commentStyle may be null; every other reference is
         * null-checked after the super call.
         */
        public ViewConfig(
                ConversationOptions conversationOptions,
                UnaryFunction onItemActionCallback,
                OWTheme customizedTheme,
                ThemeConfig theme,
                boolean starRatingEnabled,
                Function1 getCommentLabelConfig,
                Function0 getDisableOnlineDotIndicator,
                Function0 getTranslationTextOverrides,
                Function0 getCommentStyle,
                Function0 getItemCount,
                Integer brandColor,
                CommentStyle commentStyle
        ) {
            super(customizedTheme, conversationOptions, onItemActionCallback);
            Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
            Intrinsics.checkNotNullParameter(onItemActionCallback, "onItemActionCallback");
            Intrinsics.checkNotNullParameter(customizedTheme, "customizedTheme");
            Intrinsics.checkNotNullParameter(theme, "theme");
            Intrinsics.checkNotNullParameter(getCommentLabelConfig, "getCommentLabelConfig");
            Intrinsics.checkNotNullParameter(getDisableOnlineDotIndicator, "getDisableOnlineDotIndicator");
            Intrinsics.checkNotNullParameter(getTranslationTextOverrides, "getTranslationTextOverrides");
            Intrinsics.checkNotNullParameter(getCommentStyle, "getCommentStyle");
            Intrinsics.checkNotNullParameter(getItemCount, "getItemCount");
            this.theme = theme;
            this.starRatingEnabled = starRatingEnabled;
            this.commentLabelConfigProvider = getCommentLabelConfig;
            this.disableOnlineDotProvider = getDisableOnlineDotIndicator;
            this.translationOverridesProvider = getTranslationTextOverrides;
            this.commentStyleProvider = getCommentStyle;
            this.itemCountProvider = getItemCount;
            this.brandColor = brandColor;
            this.options = commentStyle;
        }

        public final Integer getBrandColor() {
            return this.brandColor;
        }

        public final Function1 getCommentLabelConfigProvider() {
            return this.commentLabelConfigProvider;
        }

        public final Function0 getDisableOnlineDotProvider() {
            return this.disableOnlineDotProvider;
        }

        public final Function0 getCommentStyleProvider() {
            return this.commentStyleProvider;
        }

        public final Function0 getItemCountProvider() {
            return this.itemCountProvider;
        }

        public final Function0 getTranslationOverridesProvider() {
            return this.translationOverridesProvider;
        }

        public final CommentStyle getOptions() {
            return this.options;
        }

        /**
         * The holder constructor reads this to compute its dark-mode flag.
         */
        public final ThemeConfig getTheme2() {
            return this.theme;
        }

        public final boolean isStarRatingEnabled() {
            return this.starRatingEnabled;
        }
    }
}
