/*
 * Names the layout resource ids that inflate the SDK's screens, list rows and small views. Each
 * value is what LayoutInflater.inflate receives, as CommentBinding.inflate does with comment. The
 * class is abstract and has only static fields, so nobody creates an instance. Renaming a field
 * means updating every inflate call that reads it.
 */
package app.res;

/**
 * Layout resource ids of the SDK's screens and views.
 */
public abstract class LayoutRes {
    public static final int bottomToast = R.layout.sdk_bottom_toast;
    public static final int button = R.layout.sdk_button;
    public static final int buttonProgress = R.layout.sdk_button_progress;
    /**
     * chipGroup and layoutChipGroup point at two different resources. Pick one by the resource it
     * names, not by the field name's prefix.
     */
    public static final int chipGroup = R.layout.sdk_chip_group;
    /**
     * CommentBinding.inflate inflates this layout. Its root must be a ConstraintLayout holding
     * every child that CommentBinding.bind looks up, or binding throws.
     */
    public static final int comment = R.layout.sdk_comment;
    public static final int commentCreationError = R.layout.sdk_comment_creation_error;
    public static final int commentItem = R.layout.sdk_comment_item;
    public static final int commentItemRemoved = R.layout.sdk_comment_item_removed;
    public static final int constraintSections = R.layout.sdk_constraint_sections;
    public static final int conversationScreen = R.layout.sdk_conversation_screen;
    public static final int deleteAccount = R.layout.sdk_delete_account;
    public static final int detailBody = R.layout.sdk_detail_body;
    public static final int dualIcon = R.layout.sdk_dual_icon;
    public static final int flipper = R.layout.sdk_flipper;
    /**
     * fragmentContainer and layoutFragmentContainer are different resources despite their similar
     * names, and fragmentHost is a third. Inflating the wrong one yields a different view tree.
     */
    public static final int fragmentContainer = R.layout.sdk_fragment_container;
    public static final int fragmentHost = R.layout.sdk_fragment_host;
    public static final int fullScreenError = R.layout.sdk_full_screen_error;
    public static final int image = R.layout.sdk_image;
    public static final int imageText2 = R.layout.sdk_image_text2;
    public static final int includedHeader = R.layout.sdk_included_header;
    public static final int layoutChipGroup = R.layout.sdk_layout_chip_group;
    public static final int layoutCollapsibleList = R.layout.sdk_layout_collapsible_list;
    public static final int layoutFragmentContainer = R.layout.sdk_layout_fragment_container;
    public static final int layoutNestedWebView = R.layout.sdk_layout_nested_web_view;
    public static final int layoutPhotoView = R.layout.sdk_layout_photo_view;
    public static final int layoutRefreshableList = R.layout.sdk_layout_refreshable_list;
    public static final int layoutShimmerPlaceholder = R.layout.sdk_layout_shimmer_placeholder;
    public static final int layoutSplitSections = R.layout.sdk_layout_split_sections;
    public static final int listLayout = R.layout.sdk_list_layout;
    public static final int listRow = R.layout.sdk_list_row;
    public static final int mainScreen = R.layout.sdk_main_screen;
    public static final int nearBottomToast = R.layout.sdk_near_bottom_toast;
    public static final int notificationItem = R.layout.sdk_notification_item;
    public static final int onlineViewingUsersCounter = R.layout.sdk_online_viewing_users_counter;
    public static final int reactionsBar = R.layout.sdk_reactions_bar;
    /**
     * reportItemTitle and reportItemTitleWithDescription are two separate layouts, each with its
     * own id.
     */
    public static final int reportItemTitle = R.layout.sdk_report_item_title;
    public static final int reportItemTitleWithDescription = R.layout.sdk_report_item_title_with_description;
    public static final int reportPopup = R.layout.sdk_report_popup;
    public static final int reportReasons = R.layout.sdk_report_reasons;
    public static final int scrollContent = R.layout.sdk_scroll_content;
    public static final int sectionPair = R.layout.sdk_section_pair;
    public static final int selteTorPending = R.layout.sdk_selte_tor_pending;
    public static final int selteTorRejected = R.layout.sdk_selte_tor_rejected;
    /**
     * shimmerChip, shimmerLayout and layoutShimmerPlaceholder are three distinct resources, so
     * swapping one field for another changes what is inflated.
     */
    public static final int shimmerChip = R.layout.sdk_shimmer_chip;
    public static final int shimmerLayout = R.layout.sdk_shimmer_layout;
    public static final int singleView = R.layout.sdk_single_view;
    public static final int socialReviewsSummary = R.layout.sdk_social_reviews_summary;
    public static final int stackedSections = R.layout.sdk_stacked_sections;
    public static final int thumbnailText = R.layout.sdk_thumbnail_text;
    public static final int voteBubble = R.layout.sdk_vote_bubble;
}
