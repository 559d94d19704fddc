/*
 * Names the drawable resource ids used for icons, placeholders and backgrounds. Each field is only
 * an id, which a caller turns into an image by loading it through resources or by setting it on an
 * image view. The class is abstract and holds only static fields.
 */
package app.res;

/**
 * Drawable resource ids of the SDK.
 */
public abstract class DrawableRes {
    /**
     * The appeal, blocked, pending and rejected status icons are separate drawables, so each
     * status maps to its own id.
     */
    public static final int appealStatusIcon = R.drawable.sdk_appeal_status_icon;
    public static final int avatarPlaceholder = R.drawable.sdk_avatar_placeholder;
    public static final int blockedStatusIcon = R.drawable.sdk_blocked_status_icon;
    public static final int collapseArrow = R.drawable.sdk_collapse_arrow;
    public static final int dislikeIcon = R.drawable.sdk_dislike_icon;
    public static final int expandArrow = R.drawable.sdk_expand_arrow;
    public static final int facebookIcon = R.drawable.sdk_facebook_icon;
    public static final int googleIcon = R.drawable.sdk_google_icon;
    public static final int heartIcon = R.drawable.sdk_heart_icon;
    public static final int imagePlaceholder = R.drawable.sdk_image_placeholder;
    public static final int likeIcon = R.drawable.sdk_like_icon;
    public static final int logo = R.drawable.sdk_logo;
    public static final int low = R.drawable.sdk_low;
    public static final int pendingStatusIcon = R.drawable.sdk_pending_status_icon;
    public static final int recommendIcon = R.drawable.sdk_recommend_icon;
    public static final int rejectedStatusIcon = R.drawable.sdk_rejected_status_icon;
    public static final int twitterIcon = R.drawable.sdk_twitter_icon;
    /**
     * voteDownIcon and voteUpIcon, like likeIcon and dislikeIcon above, are separate drawables, so
     * each direction has its own id rather than one shared image.
     */
    public static final int voteDownIcon = R.drawable.sdk_vote_down_icon;
    public static final int voteUpIcon = R.drawable.sdk_vote_up_icon;
    public static final int defaultBackground = R.drawable.sdk_default_background;
    public static final int internetErrorBackground = R.drawable.sdk_internet_error_background;
    /**
     * starEmpty and starFilled are separate ids, so a star's filled state is chosen by which of
     * the two ids is set.
     */
    public static final int starEmpty = R.drawable.sdk_star_empty;
    public static final int starFilled = R.drawable.sdk_star_filled;
    public static final int iconLiked = R.drawable.sdk_icon_liked;
    public static final int iconMentioned = R.drawable.sdk_icon_mentioned;
    public static final int iconReplied = R.drawable.sdk_icon_replied;
}
