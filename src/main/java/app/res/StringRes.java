/*
 * Holds string resource ids as int constants: 195 fixed literal ids under letter-coded names,
 * followed by readable aliases that each copy an R.string field. The literal fields are
 * compile-time constants, so Java inlines their values into every class that reads them, and a
 * changed value reaches only callers that are recompiled. CameraPermissionHandler reads three of
 * them, resUpperE0, resUpperF0 and resLowerW, to build its settings dialog.
 */
package app.res;

public abstract class StringRes {
    /**
     * Uppercase fields with no digit form a run from 2131886573 (A) to 2131886625 (Z) that rises
     * strictly with the letter. Values skipped inside it, such as 2131886574 to 2131886583 after
     * A, belong to no literal field in this class.
     */
    public static final int resUpperA = 2131886573;
    /**
     * Uppercase fields ending in 0 form their own rising run, from 2131886661 to 2131886712. It
     * sits directly above the lowercase 0 run, which ends at 2131886660.
     */
    public static final int resUpperA0 = 2131886661;
    /**
     * Uppercase fields ending in 1 run from 2131886745 to 2131886778, directly above the lowercase
     * 1 run, which ends at 2131886744.
     */
    public static final int resUpperA1 = 2131886745;
    /**
     * Uppercase fields ending in 2 run from 2131886813 to 2131886828 and cover only the thirteen
     * letters A to M.
     */
    public static final int resUpperA2 = 2131886813;
    public static final int resUpperB = 2131886584;
    public static final int resUpperB0 = 2131886662;
    public static final int resUpperB1 = 2131886748;
    public static final int resUpperB2 = 2131886814;
    public static final int resUpperC = 2131886585;
    public static final int resUpperC0 = 2131886663;
    public static final int resUpperC1 = 2131886749;
    public static final int resUpperC2 = 2131886815;
    public static final int resUpperD = 2131886588;
    public static final int resUpperD0 = 2131886664;
    public static final int resUpperD1 = 2131886750;
    public static final int resUpperD2 = 2131886816;
    public static final int resUpperE = 2131886589;
    /**
     * Resolved by CameraPermissionHandler.open through getString2 and passed to
     * ConversationDialogData right before the action that opens the app's settings page, so
     * editing this id changes that dialog text.
     */
    public static final int resUpperE0 = 2131886666;
    public static final int resUpperE1 = 2131886751;
    public static final int resUpperE2 = 2131886817;
    public static final int resUpperF = 2131886593;
    /**
     * Title id of PermissionsRequestType.CREATE_COMMENT_CAMERA. open reads it through
     * getTitleResId, so changing it changes the camera dialog's title.
     */
    public static final int resUpperF0 = 2131886667;
    public static final int resUpperF1 = 2131886752;
    public static final int resUpperF2 = 2131886818;
    public static final int resUpperG = 2131886594;
    public static final int resUpperG0 = 2131886668;
    public static final int resUpperG1 = 2131886753;
    public static final int resUpperG2 = 2131886819;
    public static final int resUpperH = 2131886595;
    public static final int resUpperH0 = 2131886671;
    public static final int resUpperH1 = 2131886754;
    public static final int resUpperH2 = 2131886820;
    public static final int resUpperI = 2131886596;
    public static final int resUpperI0 = 2131886680;
    public static final int resUpperI1 = 2131886755;
    public static final int resUpperI2 = 2131886821;
    public static final int resUpperJ = 2131886597;
    public static final int resUpperJ0 = 2131886681;
    public static final int resUpperJ1 = 2131886757;
    public static final int resUpperJ2 = 2131886824;
    public static final int resUpperK = 2131886603;
    public static final int resUpperK0 = 2131886682;
    public static final int resUpperK1 = 2131886758;
    public static final int resUpperK2 = 2131886825;
    public static final int resUpperL = 2131886606;
    public static final int resUpperL0 = 2131886683;
    public static final int resUpperL1 = 2131886760;
    public static final int resUpperL2 = 2131886826;
    public static final int resUpperM = 2131886608;
    public static final int resUpperM0 = 2131886684;
    public static final int resUpperM1 = 2131886761;
    /**
     * Last uppercase field ending in 2. Letters N to Z below have only the plain, 0 and 1 forms,
     * so there is no resUpperN2 or later to reference.
     */
    public static final int resUpperM2 = 2131886828;
    public static final int resUpperN = 2131886609;
    public static final int resUpperN0 = 2131886687;
    public static final int resUpperN1 = 2131886762;
    public static final int resUpperO = 2131886610;
    public static final int resUpperO0 = 2131886688;
    public static final int resUpperO1 = 2131886763;
    public static final int resUpperP = 2131886612;
    public static final int resUpperP0 = 2131886689;
    public static final int resUpperP1 = 2131886768;
    public static final int resUpperQ = 2131886615;
    public static final int resUpperQ0 = 2131886690;
    public static final int resUpperQ1 = 2131886769;
    public static final int resUpperR = 2131886616;
    public static final int resUpperR0 = 2131886699;
    public static final int resUpperR1 = 2131886770;
    public static final int resUpperS = 2131886618;
    public static final int resUpperS0 = 2131886700;
    public static final int resUpperS1 = 2131886771;
    public static final int resUpperT = 2131886619;
    public static final int resUpperT0 = 2131886701;
    public static final int resUpperT1 = 2131886772;
    public static final int resUpperU = 2131886620;
    public static final int resUpperU0 = 2131886707;
    public static final int resUpperU1 = 2131886773;
    public static final int resUpperV = 2131886621;
    public static final int resUpperV0 = 2131886708;
    public static final int resUpperV1 = 2131886774;
    public static final int resUpperW = 2131886622;
    public static final int resUpperW0 = 2131886709;
    public static final int resUpperW1 = 2131886775;
    public static final int resUpperX = 2131886623;
    public static final int resUpperX0 = 2131886710;
    public static final int resUpperX1 = 2131886776;
    public static final int resUpperY = 2131886624;
    public static final int resUpperY0 = 2131886711;
    public static final int resUpperY1 = 2131886777;
    public static final int resUpperZ = 2131886625;
    public static final int resUpperZ0 = 2131886712;
    /**
     * Highest uppercase id ending in 1. The lowercase 2 run begins at the next value, 2131886779.
     */
    public static final int resUpperZ1 = 2131886778;
    /**
     * Lowercase fields with no digit run from 2131886544 to 2131886571 and are the lowest literal
     * ids here. Within that run, 2131886545 (after A) and 2131886566 (after U) are held by no
     * field.
     */
    public static final int resLowerA = 2131886544;
    /**
     * Lowercase fields ending in 0 run from 2131886626 to 2131886660, starting just after the
     * uppercase plain run ends at 2131886625.
     */
    public static final int resLowerA0 = 2131886626;
    /**
     * Lowercase fields ending in 1 run from 2131886713 to 2131886744, starting just after the
     * uppercase 0 run ends at 2131886712.
     */
    public static final int resLowerA1 = 2131886713;
    /**
     * Lowercase fields ending in 2 run from 2131886779 to 2131886812 and cover the full A to Z,
     * unlike the uppercase 2 run.
     */
    public static final int resLowerA2 = 2131886779;
    public static final int resLowerB = 2131886546;
    public static final int resLowerB0 = 2131886627;
    public static final int resLowerB1 = 2131886714;
    public static final int resLowerB2 = 2131886780;
    public static final int resLowerC = 2131886547;
    public static final int resLowerC0 = 2131886628;
    public static final int resLowerC1 = 2131886715;
    public static final int resLowerC2 = 2131886781;
    public static final int resLowerD = 2131886548;
    public static final int resLowerD0 = 2131886629;
    public static final int resLowerD1 = 2131886716;
    public static final int resLowerD2 = 2131886782;
    public static final int resLowerE = 2131886549;
    public static final int resLowerE0 = 2131886630;
    public static final int resLowerE1 = 2131886717;
    public static final int resLowerE2 = 2131886785;
    public static final int resLowerF = 2131886550;
    public static final int resLowerF0 = 2131886631;
    public static final int resLowerF1 = 2131886718;
    public static final int resLowerF2 = 2131886787;
    public static final int resLowerG = 2131886551;
    public static final int resLowerG0 = 2131886632;
    public static final int resLowerG1 = 2131886719;
    public static final int resLowerG2 = 2131886789;
    public static final int resLowerH = 2131886552;
    public static final int resLowerH0 = 2131886633;
    public static final int resLowerH1 = 2131886720;
    public static final int resLowerH2 = 2131886790;
    public static final int resLowerI = 2131886553;
    public static final int resLowerI0 = 2131886634;
    public static final int resLowerI1 = 2131886721;
    public static final int resLowerI2 = 2131886791;
    public static final int resLowerJ = 2131886554;
    public static final int resLowerJ0 = 2131886637;
    public static final int resLowerJ1 = 2131886722;
    public static final int resLowerJ2 = 2131886792;
    public static final int resLowerK = 2131886555;
    public static final int resLowerK0 = 2131886638;
    public static final int resLowerK1 = 2131886723;
    public static final int resLowerK2 = 2131886793;
    public static final int resLowerL = 2131886556;
    public static final int resLowerL0 = 2131886639;
    public static final int resLowerL1 = 2131886724;
    public static final int resLowerL2 = 2131886794;
    public static final int resLowerM = 2131886557;
    public static final int resLowerM0 = 2131886641;
    public static final int resLowerM1 = 2131886725;
    public static final int resLowerM2 = 2131886795;
    public static final int resLowerN = 2131886558;
    public static final int resLowerN0 = 2131886642;
    public static final int resLowerN1 = 2131886726;
    public static final int resLowerN2 = 2131886796;
    public static final int resLowerO = 2131886559;
    public static final int resLowerO0 = 2131886645;
    public static final int resLowerO1 = 2131886727;
    public static final int resLowerO2 = 2131886797;
    public static final int resLowerP = 2131886560;
    public static final int resLowerP0 = 2131886646;
    public static final int resLowerP1 = 2131886728;
    public static final int resLowerP2 = 2131886798;
    public static final int resLowerQ = 2131886561;
    public static final int resLowerQ0 = 2131886647;
    public static final int resLowerQ1 = 2131886729;
    public static final int resLowerQ2 = 2131886800;
    public static final int resLowerR = 2131886562;
    public static final int resLowerR0 = 2131886649;
    public static final int resLowerR1 = 2131886730;
    public static final int resLowerR2 = 2131886801;
    public static final int resLowerS = 2131886563;
    public static final int resLowerS0 = 2131886651;
    public static final int resLowerS1 = 2131886731;
    public static final int resLowerS2 = 2131886802;
    public static final int resLowerT = 2131886564;
    public static final int resLowerT0 = 2131886653;
    public static final int resLowerT1 = 2131886732;
    public static final int resLowerT2 = 2131886804;
    public static final int resLowerU = 2131886565;
    public static final int resLowerU0 = 2131886654;
    public static final int resLowerU1 = 2131886733;
    public static final int resLowerU2 = 2131886805;
    public static final int resLowerV = 2131886567;
    public static final int resLowerV0 = 2131886655;
    public static final int resLowerV1 = 2131886734;
    public static final int resLowerV2 = 2131886807;
    /**
     * Resolved by CameraPermissionHandler.open and passed to ConversationDialogData between the
     * settings-opening action and the no-op action.
     */
    public static final int resLowerW = 2131886568;
    public static final int resLowerW0 = 2131886657;
    public static final int resLowerW1 = 2131886735;
    public static final int resLowerW2 = 2131886808;
    public static final int resLowerX = 2131886569;
    public static final int resLowerX0 = 2131886658;
    public static final int resLowerX1 = 2131886739;
    public static final int resLowerX2 = 2131886809;
    public static final int resLowerY = 2131886570;
    public static final int resLowerY0 = 2131886659;
    public static final int resLowerY1 = 2131886743;
    public static final int resLowerY2 = 2131886810;
    public static final int resLowerZ = 2131886571;
    public static final int resLowerZ0 = 2131886660;
    public static final int resLowerZ1 = 2131886744;
    /**
     * Ends the lowercase 2 run; the uppercase 2 run starts at the next value, 2131886813. The
     * eight runs are disjoint and each rises strictly, so together they span 2131886544 to
     * 2131886828 and no two literal fields share a value.
     */
    public static final int resLowerZ2 = 2131886812;

    // Readable names used by the SDK's screens; each points at its string in R.
    public static final int IMAGE_UPLOAD_FAILED = R.string.sdk_image_upload_failed;
    /**
     * Each alias holds exactly the value of its R.string field, so either name works wherever a
     * string id is expected. Renaming or removing the R resource makes this class fail to compile
     * rather than fail at runtime.
     */
    public static final int adminBadge = R.string.sdk_admin_badge;
    /**
     * The appeal ids are split: these three sit in alphabetical place, while
     * appealAvailableDescription and appealInternetError come at the very end, so find them by
     * prefix rather than by position.
     */
    public static final int appealInReviewStatus = R.string.sdk_appeal_in_review_status;
    public static final int appealLinkText = R.string.sdk_appeal_link_text;
    public static final int appealRejectedStatus = R.string.sdk_appeal_rejected_status;
    /**
     * One of five magnitude suffixes: thousands, millions, billions, trillions and quadrillions.
     * They are placed alphabetically, so their order here says nothing about their scale.
     */
    public static final int billionsSuffix = R.string.sdk_billions_suffix;
    /**
     * Four cause ids, for deleted, muted, rejected and reported. Each is a separate resource from
     * the matching status ids such as rejectedStatus further down.
     */
    public static final int causeDeleted = R.string.sdk_cause_deleted;
    public static final int causeMuted = R.string.sdk_cause_muted;
    public static final int causeRejected = R.string.sdk_cause_rejected;
    public static final int causeReported = R.string.sdk_cause_reported;
    /**
     * Comment titles for pending, rejected and thread views. Each is its own R.string resource, so
     * changing one leaves the others as they are.
     */
    public static final int commentPendingTitle = R.string.sdk_comment_pending_title;
    public static final int commentRejectedTitle = R.string.sdk_comment_rejected_title;
    public static final int commentThreadTitle = R.string.sdk_comment_thread_title;
    public static final int commentsCountCta = R.string.sdk_comments_count_cta;
    public static final int communityModeratorBadge = R.string.sdk_community_moderator_badge;
    public static final int connectTitle = R.string.sdk_connect_title;
    public static final int conversationTitle = R.string.sdk_conversation_title;
    public static final int countLabel = R.string.sdk_count_label;
    /**
     * Relative-time ids are justNow, minutesAgo, hoursAgo and daysAgo; the list stops at days.
     */
    public static final int daysAgo = R.string.sdk_days_ago;
    /**
     * The delete-account dialog has its own button, message and title ids, and deleteAccountTitle
     * is a further, separate resource.
     */
    public static final int deleteAccountDialogButton = R.string.sdk_delete_account_dialog_button;
    public static final int deleteAccountDialogMessage = R.string.sdk_delete_account_dialog_message;
    public static final int deleteAccountDialogTitle = R.string.sdk_delete_account_dialog_title;
    public static final int deleteAccountTitle = R.string.sdk_delete_account_title;
    /**
     * Moderation notices come in Blocked and Pending pairs for doxxing, duplication, emojis,
     * external links, generic, gifs, images, restricted words, spam, toxicity (which also has an
     * Alt pair) and uppercase. videosBlocked and videosPending complete the list, while
     * suspectedBotBlocked has no Pending partner.
     */
    public static final int doxxingBlocked = R.string.sdk_doxxing_blocked;
    public static final int doxxingPending = R.string.sdk_doxxing_pending;
    public static final int duplicationBlocked = R.string.sdk_duplication_blocked;
    public static final int duplicationPending = R.string.sdk_duplication_pending;
    public static final int editCommentTitle = R.string.sdk_edit_comment_title;
    public static final int emojisBlocked = R.string.sdk_emojis_blocked;
    public static final int emojisPending = R.string.sdk_emojis_pending;
    public static final int emptyConversationCta = R.string.sdk_empty_conversation_cta;
    public static final int emptyConversationTitle = R.string.sdk_empty_conversation_title;
    public static final int errorDescription = R.string.sdk_error_description;
    public static final int errorTitle = R.string.sdk_error_title;
    public static final int externalLinksBlocked = R.string.sdk_external_links_blocked;
    public static final int externalLinksPending = R.string.sdk_external_links_pending;
    public static final int facebookTitle = R.string.sdk_facebook_title;
    /**
     * Star labels cover one to five stars. Alphabetical placement scatters them, so five and four
     * come before one, three and two.
     */
    public static final int fiveStarsLabel = R.string.sdk_five_stars_label;
    public static final int fourStarsLabel = R.string.sdk_four_stars_label;
    public static final int genericBlocked = R.string.sdk_generic_blocked;
    public static final int genericError = R.string.sdk_generic_error;
    public static final int genericPending = R.string.sdk_generic_pending;
    public static final int gifsBlocked = R.string.sdk_gifs_blocked;
    public static final int gifsPending = R.string.sdk_gifs_pending;
    public static final int googleTitle = R.string.sdk_google_title;
    public static final int guidelinesLinkLabel = R.string.sdk_guidelines_link_label;
    public static final int hideReplies = R.string.sdk_hide_replies;
    public static final int hoursAgo = R.string.sdk_hours_ago;
    public static final int imagesBlocked = R.string.sdk_images_blocked;
    public static final int imagesPending = R.string.sdk_images_pending;
    public static final int inputLengthCounter = R.string.sdk_input_length_counter;
    /**
     * Badge ids cover admin, community moderator, journalist, moderator and staff roles, spread
     * through the list alphabetically.
     */
    public static final int journalistBadge = R.string.sdk_journalist_badge;
    public static final int justNow = R.string.sdk_just_now;
    public static final int linkLabel = R.string.sdk_link_label;
    public static final int linkPrefix = R.string.sdk_link_prefix;
    public static final int loadingMessage = R.string.sdk_loading_message;
    public static final int logoContentDescription = R.string.sdk_logo_content_description;
    public static final int logoMessage = R.string.sdk_logo_message;
    public static final int mentionText = R.string.sdk_mention_text;
    public static final int millionsSuffix = R.string.sdk_millions_suffix;
    public static final int minutesAgo = R.string.sdk_minutes_ago;
    public static final int moderationLearnMore = R.string.sdk_moderation_learn_more;
    public static final int moderatorBadge = R.string.sdk_moderator_badge;
    public static final int oneReply = R.string.sdk_one_reply;
    public static final int oneStarLabel = R.string.sdk_one_star_label;
    public static final int pendingStatus = R.string.sdk_pending_status;
    /**
     * A separate resource from pendingStatus, so the strict-mode wording can differ without
     * touching the plain pending label.
     */
    public static final int pendingStrictModeStatus = R.string.sdk_pending_strict_mode_status;
    public static final int post = R.string.sdk_post;
    public static final int postAnyway = R.string.sdk_post_anyway;
    public static final int privacyLinkText = R.string.sdk_privacy_link_text;
    public static final int quadrillionsSuffix = R.string.sdk_quadrillions_suffix;
    public static final int readMore = R.string.sdk_read_more;
    /**
     * recommendCountFormat and recommendLabel are distinct ids, one for the counted form and one
     * for the bare label.
     */
    public static final int recommendCountFormat = R.string.sdk_recommend_count_format;
    public static final int recommendLabel = R.string.sdk_recommend_label;
    public static final int rejectedStatus = R.string.sdk_rejected_status;
    public static final int replyHint = R.string.sdk_reply_hint;
    public static final int replyToUser = R.string.sdk_reply_to_user;
    public static final int replyingToTitle = R.string.sdk_replying_to_title;
    /**
     * Report reasons pair a Title with a Description for false information, hate speech, identity
     * attack, inappropriate language, profile, sexual activity and spam. reportOtherTitle has no
     * description, and reportReasonsDescription and this fallback id stand alone.
     */
    public static final int reportFallbackText = R.string.sdk_report_fallback_text;
    public static final int reportFalseInformationDescription = R.string.sdk_report_false_information_description;
    public static final int reportFalseInformationTitle = R.string.sdk_report_false_information_title;
    public static final int reportHateSpeechDescription = R.string.sdk_report_hate_speech_description;
    public static final int reportHateSpeechTitle = R.string.sdk_report_hate_speech_title;
    public static final int reportIdentityAttackDescription = R.string.sdk_report_identity_attack_description;
    public static final int reportIdentityAttackTitle = R.string.sdk_report_identity_attack_title;
    public static final int reportInappropriateLanguageDescription = R.string.sdk_report_inappropriate_language_description;
    public static final int reportInappropriateLanguageTitle = R.string.sdk_report_inappropriate_language_title;
    public static final int reportOtherTitle = R.string.sdk_report_other_title;
    public static final int reportProfileDescription = R.string.sdk_report_profile_description;
    public static final int reportProfileTitle = R.string.sdk_report_profile_title;
    public static final int reportReasonsDescription = R.string.sdk_report_reasons_description;
    public static final int reportSexualActivityDescription = R.string.sdk_report_sexual_activity_description;
    public static final int reportSexualActivityTitle = R.string.sdk_report_sexual_activity_title;
    public static final int reportSpamDescription = R.string.sdk_report_spam_description;
    public static final int reportSpamTitle = R.string.sdk_report_spam_title;
    public static final int restrictedWordsBlocked = R.string.sdk_restricted_words_blocked;
    public static final int restrictedWordsPending = R.string.sdk_restricted_words_pending;
    public static final int shareTitle = R.string.sdk_share_title;
    public static final int showCommentsCta = R.string.sdk_show_comments_cta;
    public static final int showMore = R.string.sdk_show_more;
    public static final int signUpToPost = R.string.sdk_sign_up_to_post;
    public static final int spamBlocked = R.string.sdk_spam_blocked;
    public static final int spamPending = R.string.sdk_spam_pending;
    public static final int staffBadge = R.string.sdk_staff_badge;
    public static final int statusLinkText = R.string.sdk_status_link_text;
    public static final int summaryCta = R.string.sdk_summary_cta;
    public static final int suspectedBotBlocked = R.string.sdk_suspected_bot_blocked;
    /**
     * Nine tab ids. tabAllNewest and tabAllOldest are separate resources from sortNewest and
     * sortOldest at the end, so relabelling one does not change the other.
     */
    public static final int tabAll = R.string.sdk_tab_all;
    public static final int tabAllNewest = R.string.sdk_tab_all_newest;
    public static final int tabAllOldest = R.string.sdk_tab_all_oldest;
    public static final int tabControversial = R.string.sdk_tab_controversial;
    public static final int tabFeatured = R.string.sdk_tab_featured;
    public static final int tabMostDiscussed = R.string.sdk_tab_most_discussed;
    public static final int tabMyComments = R.string.sdk_tab_my_comments;
    public static final int tabOther = R.string.sdk_tab_other;
    public static final int tabPopular = R.string.sdk_tab_popular;
    public static final int termsLinkText = R.string.sdk_terms_link_text;
    public static final int termsPrivacyText = R.string.sdk_terms_privacy_text;
    public static final int textCopied = R.string.sdk_text_copied;
    public static final int thousandsSuffix = R.string.sdk_thousands_suffix;
    public static final int threeStarsLabel = R.string.sdk_three_stars_label;
    public static final int toastMessage = R.string.sdk_toast_message;
    public static final int toxicityBlocked = R.string.sdk_toxicity_blocked;
    public static final int toxicityBlockedAlt = R.string.sdk_toxicity_blocked_alt;
    public static final int toxicityPending = R.string.sdk_toxicity_pending;
    public static final int toxicityPendingAlt = R.string.sdk_toxicity_pending_alt;
    public static final int trillionsSuffix = R.string.sdk_trillions_suffix;
    public static final int tryAgain = R.string.sdk_try_again;
    public static final int twitterTitle = R.string.sdk_twitter_title;
    public static final int twoStarsLabel = R.string.sdk_two_stars_label;
    public static final int update = R.string.sdk_update;
    public static final int uppercaseBlocked = R.string.sdk_uppercase_blocked;
    public static final int uppercasePending = R.string.sdk_uppercase_pending;
    public static final int userNameFormat = R.string.sdk_user_name_format;
    public static final int videosBlocked = R.string.sdk_videos_blocked;
    public static final int videosPending = R.string.sdk_videos_pending;
    public static final int viewMoreReplies = R.string.sdk_view_more_replies;
    public static final int viewReplies = R.string.sdk_view_replies;
    /**
     * The last five entries break the alphabetical order kept above, so a new alias cannot be
     * found just by scanning for its place.
     */
    public static final int sortBest = R.string.sdk_sort_best;
    public static final int sortNewest = R.string.sdk_sort_newest;
    public static final int sortOldest = R.string.sdk_sort_oldest;
    /**
     * Pairs with appealInternetError; both are apart from the other appeal ids near the top of
     * this list.
     */
    public static final int appealAvailableDescription = R.string.sdk_appeal_available_description;
    public static final int appealInternetError = R.string.sdk_appeal_internet_error;
}
