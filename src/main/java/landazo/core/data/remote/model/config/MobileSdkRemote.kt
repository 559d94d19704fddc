/*
 * Holds the mobile SDK settings of a remote configuration response, which Gson fills by matching
 * each JSON key named in SerializedName to its property. Feature switches, legal page links,
 * counter limits and the share button style arrive together as one immutable value.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

/**
 * configValidationTimeSeconds, the three openweb URL strings, shouldShowCommentCounter and
 * commentCounterCharactersLimit have no default, so Kotlin callers must pass them. The JSON key
 * for showNotificationsBell is camelCase, unlike the other snake_case keys, and must keep that
 * exact spelling.
 */
data class MobileSdkRemote(
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("realtime_enabled")
    val isRealTimeEnabled: Boolean = false,
    @SerializedName("blitz_enabled")
    val isBlitzEnabled: Boolean = false,
    @SerializedName("typing_enabled")
    val isTypingEnabled: Boolean = false,
    @SerializedName("login_ui_enabled")
    val isLoginUIEnabled: Boolean = false,
    @SerializedName("profile_enabled")
    val isProfileEnabled: Boolean = false,
    @SerializedName("disable_interstitial_on_login")
    val disableInterstitialOnLogin: Boolean = false,
    @SerializedName("config_validation_time_seconds")
    val configValidationTimeSeconds: Long,
    @SerializedName("openweb_website_url")
    val openWebWebsiteUrl: String,
    @SerializedName("openweb_privacy_url")
    val openWebPrivacyUrl: String,
    @SerializedName("openweb_terms_url")
    val openWebTermsUrl: String,
    @SerializedName("social_connect_enabled")
    val isSocialLoginEnabled: Boolean = false,
    @SerializedName("play_store_url")
    val appPlayStoreUrl: String = "",
    @SerializedName("should_show_comment_counter")
    val shouldShowCommentCounter: Boolean,
    @SerializedName("comment_counter_characters_limit")
    val commentCounterCharactersLimit: Int,
    @SerializedName("post_gif_enabled")
    val isPostGifEnabled: Boolean = true,
    @SerializedName("report_reasons_support")
    val reportReasonsSupport: Boolean = false,
    @SerializedName("should_show_report_reasons_counter")
    val shouldShowReportReasonsCounter: Boolean = true,
    @SerializedName("report_reasons_counter_max_length")
    val reportReasonsCounterMaxLength: Int = 280,
    @SerializedName("share_button_style")
    val shareButtonStyle: String? = null,
    @SerializedName("showNotificationsBell")
    val showNotificationsBell: Boolean? = true
)
