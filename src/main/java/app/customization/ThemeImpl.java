/*
 * Keeps one optional UIColor per themed part of the UI, from skeletons and separators to vote
 * buttons and system bars, and reports each change to analytics. The 22 fields are independent.
 * Each has its own getter, which returns the stored value unchanged, and its own setter, which
 * stores the value and sends one event named for that field. Nothing here fills in defaults or
 * links one color to another.
 */
package app.customization;

import androidx.annotation.Nullable;

import app.params.AnalyticParams;
import app.res.SdkManager;

import landaZo.common.api.model.customizations.OWTheme;
import landaZo.common.api.model.customizations.UIColor;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class ThemeImpl implements OWTheme {
    /**
     * Every color starts null and stays null until its setter runs; there is no bulk reset, so
     * clearing a color takes a setter call with null, which still sends its event.
     */
    @Nullable
    private UIColor skeletonColor;

    /**
     * Kept apart from skeletonColor; setting either one leaves the other as it was.
     */
    @Nullable
    private UIColor skeletonShimmeringColor;

    /**
     * The three separator tiers do not fall back on one another here: with only the primary set,
     * getSecondarySeparatorColor and getTertiarySeparatorColor still return null.
     */
    @Nullable
    private UIColor primarySeparatorColor;

    @Nullable
    private UIColor secondarySeparatorColor;

    @Nullable
    private UIColor tertiarySeparatorColor;

    /**
     * Text colors follow the same three-tier layout as the separators, again with no fallback
     * between tiers.
     */
    @Nullable
    private UIColor primaryTextColor;

    @Nullable
    private UIColor secondaryTextColor;

    @Nullable
    private UIColor tertiaryTextColor;

    /**
     * Background tiers are likewise separate; setting the tertiary one alone leaves primary and
     * secondary null.
     */
    @Nullable
    private UIColor primaryBackgroundColor;

    @Nullable
    private UIColor secondaryBackgroundColor;

    @Nullable
    private UIColor tertiaryBackgroundColor;

    /**
     * Borders have only two tiers, so there is no tertiary border getter or setter to keep in
     * step.
     */
    @Nullable
    private UIColor primaryBorderColor;

    @Nullable
    private UIColor secondaryBorderColor;

    @Nullable
    private UIColor loaderColor;

    @Nullable
    private UIColor brandColor;

    /**
     * The vote colors form a selected and an unselected pair for each direction; each of the four
     * is set and reported on its own.
     */
    @Nullable
    private UIColor voteUpSelectedColor;

    @Nullable
    private UIColor voteUpUnselectedColor;

    @Nullable
    private UIColor voteDownSelectedColor;

    @Nullable
    private UIColor voteDownUnselectedColor;

    /**
     * Status bar and navigation bar colors are stored as plain values like the rest; nothing in
     * this class applies them to a window.
     */
    @Nullable
    private UIColor statusBarColor;

    @Nullable
    private UIColor navigationBarColor;

    @Nullable
    private UIColor socialReviewSummaryColor;

    /**
     * Getters do no null substitution, so any reader of an unset color gets null and must choose
     * its own default.
     */
    @Nullable
    public UIColor getBrandColor() {
        return this.brandColor;
    }

    @Nullable
    public UIColor getLoaderColor() {
        return this.loaderColor;
    }

    @Nullable
    public UIColor getNavigationBarColor() {
        return this.navigationBarColor;
    }

    @Nullable
    public UIColor getPrimaryBackgroundColor() {
        return this.primaryBackgroundColor;
    }

    @Nullable
    public UIColor getPrimaryBorderColor() {
        return this.primaryBorderColor;
    }

    @Nullable
    public UIColor getPrimarySeparatorColor() {
        return this.primarySeparatorColor;
    }

    @Nullable
    public UIColor getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    @Nullable
    public UIColor getSecondaryBackgroundColor() {
        return this.secondaryBackgroundColor;
    }

    @Nullable
    public UIColor getSecondaryBorderColor() {
        return this.secondaryBorderColor;
    }

    @Nullable
    public UIColor getSecondarySeparatorColor() {
        return this.secondarySeparatorColor;
    }

    @Nullable
    public UIColor getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    @Nullable
    public UIColor getSkeletonColor() {
        return this.skeletonColor;
    }

    @Nullable
    public UIColor getSkeletonShimmeringColor() {
        return this.skeletonShimmeringColor;
    }

    /**
     * Like every getter here, it reads the field directly and has no side effects; only setters
     * send events.
     */
    @Nullable
    public UIColor getSocialReviewSummaryColor() {
        return this.socialReviewSummaryColor;
    }

    @Nullable
    public UIColor getStatusBarColor() {
        return this.statusBarColor;
    }

    @Nullable
    public UIColor getTertiaryBackgroundColor() {
        return this.tertiaryBackgroundColor;
    }

    @Nullable
    public UIColor getTertiarySeparatorColor() {
        return this.tertiarySeparatorColor;
    }

    @Nullable
    public UIColor getTertiaryTextColor() {
        return this.tertiaryTextColor;
    }

    @Nullable
    public UIColor getVoteDownSelectedColor() {
        return this.voteDownSelectedColor;
    }

    @Nullable
    public UIColor getVoteDownUnselectedColor() {
        return this.voteDownUnselectedColor;
    }

    @Nullable
    public UIColor getVoteUpSelectedColor() {
        return this.voteUpSelectedColor;
    }

    @Nullable
    public UIColor getVoteUpUnselectedColor() {
        return this.voteUpUnselectedColor;
    }

    /**
     * Every setter follows one pattern: store the value, then fire its own
     * CONFIGURE_CUSTOMIZED_THEME_* event through SdkManager.trackEvent. The event carries no color, so
     * it records only that the setter was called. Setting null fires the event too. When adding a
     * color, add the field, getter, setter and a matching event type together.
     */
    public void setBrandColor(@Nullable UIColor value) {
        this.brandColor = value;
        // The field is written before trackEvent runs, so code reached from that call that reads
        // getBrandColor already sees the new value.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_BRAND_COLOR, new AnalyticParams());
    }

    public void setLoaderColor(@Nullable UIColor value) {
        this.loaderColor = value;
        // Nothing compares against the old value: setting the same loader color twice sends two
        // events.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_LOADER_COLOR, new AnalyticParams());
    }

    public void setNavigationBarColor(@Nullable UIColor value) {
        this.navigationBarColor = value;
        // Each call builds a fresh no-argument AnalyticParams, so every event from this setter
        // carries identical parameters whatever the color.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_NAVIGATION_BAR_COLOR, new AnalyticParams());
    }

    public void setPrimaryBackgroundColor(@Nullable UIColor value) {
        this.primaryBackgroundColor = value;
        // The event is sent for null just as for a color, so analytics cannot tell clearing apart
        // from setting.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BACKGROUND_COLOR, new AnalyticParams());
    }

    public void setPrimaryBorderColor(@Nullable UIColor value) {
        this.primaryBorderColor = value;
        // If trackEvent throws, the new primary border color is already stored, since the
        // assignment comes first.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_PRIMARY_BORDER_COLOR, new AnalyticParams());
    }

    public void setPrimarySeparatorColor(@Nullable UIColor value) {
        this.primarySeparatorColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_PRIMARY_SEPARATOR_COLOR, new AnalyticParams());
    }

    public void setPrimaryTextColor(@Nullable UIColor value) {
        this.primaryTextColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_PRIMARY_TEXT_COLOR, new AnalyticParams());
    }

    public void setSecondaryBackgroundColor(@Nullable UIColor value) {
        this.secondaryBackgroundColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BACKGROUND_COLOR, new AnalyticParams());
    }

    public void setSecondaryBorderColor(@Nullable UIColor value) {
        this.secondaryBorderColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SECONDARY_BORDER_COLOR, new AnalyticParams());
    }

    public void setSecondarySeparatorColor(@Nullable UIColor value) {
        this.secondarySeparatorColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SECONDARY_SEPARATOR_COLOR, new AnalyticParams());
    }

    public void setSecondaryTextColor(@Nullable UIColor value) {
        this.secondaryTextColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SECONDARY_TEXT_COLOR, new AnalyticParams());
    }

    public void setSkeletonColor(@Nullable UIColor value) {
        this.skeletonColor = value;
        // Skeleton and shimmering skeleton colors report under separate event types, matching
        // their separate fields.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SKELETON_COLOR, new AnalyticParams());
    }

    public void setSkeletonShimmeringColor(@Nullable UIColor value) {
        this.skeletonShimmeringColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SKELETON_SHIMMERING_COLOR, new AnalyticParams());
    }

    public void setSocialReviewSummaryColor(@Nullable UIColor value) {
        this.socialReviewSummaryColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_SOCIAL_REVIEW_SUMMARY_COLOR, new AnalyticParams());
    }

    public void setStatusBarColor(@Nullable UIColor value) {
        this.statusBarColor = value;
        // The status bar and navigation bar setters send different event types even though both
        // concern system bars.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_STATUS_BAR_COLOR, new AnalyticParams());
    }

    public void setTertiaryBackgroundColor(@Nullable UIColor value) {
        this.tertiaryBackgroundColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_TERTIARY_BACKGROUND_COLOR, new AnalyticParams());
    }

    public void setTertiarySeparatorColor(@Nullable UIColor value) {
        this.tertiarySeparatorColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_TERTIARY_SEPARATOR_COLOR, new AnalyticParams());
    }

    public void setTertiaryTextColor(@Nullable UIColor value) {
        this.tertiaryTextColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_TERTIARY_TEXT_COLOR, new AnalyticParams());
    }

    public void setVoteDownSelectedColor(@Nullable UIColor value) {
        this.voteDownSelectedColor = value;
        // Setting the down-selected color fires only its own event; voteDownUnselectedColor and
        // its event are untouched.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_SELECTED_COLOR, new AnalyticParams());
    }

    public void setVoteDownUnselectedColor(@Nullable UIColor value) {
        this.voteDownUnselectedColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_VOTE_DOWN_UNSELECTED_COLOR, new AnalyticParams());
    }

    public void setVoteUpSelectedColor(@Nullable UIColor value) {
        this.voteUpSelectedColor = value;
        // Each vote setter has a distinct event type, so the four vote colors can be counted
        // separately in analytics.
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_SELECTED_COLOR, new AnalyticParams());
    }

    public void setVoteUpUnselectedColor(@Nullable UIColor value) {
        this.voteUpUnselectedColor = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOMIZED_THEME_VOTE_UP_UNSELECTED_COLOR, new AnalyticParams());
    }
}
