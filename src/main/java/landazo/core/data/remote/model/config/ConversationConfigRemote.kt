/*
 * Describes the conversation settings block of a remote configuration payload as Gson reads it:
 * each property is bound to its JSON key by SerializedName, and the translation overrides are read
 * through StringToMapDecoder instead of Gson's default reflective mapping.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.CommunityGuidelinesTitleRemote
import landaZo.core.data.remote.model.decoders.StringToMapDecoder
import landaZo.core.domain.model.OWSubscriberBadgeConfiguration

/**
 * Several parameters have no default, so there is no no-arg constructor and Gson creates the
 * object without running it; a missing key then leaves false, 0 or null rather than the declared
 * default, so an absent showCommentEditOption reads false, not true.
 */
data class ConversationConfigRemote(
    @SerializedName("notify_typing_interval_sec") val notifyTypingIntervalSec: Int,
    @SerializedName("communityGuidelinesEnabled") val communityGuidelinesEnabled: Boolean?,
    @SerializedName("communityGuidelinesTitle") val communityGuidelinesTitle: CommunityGuidelinesTitleRemote?,
    @SerializedName("translation_text_overrides")
    @JsonAdapter(StringToMapDecoder::class)
    var translationTextOverrides: Map<String, Map<String, Any>>? = null,
    @SerializedName("disable_image_upload_button") val disableImageUploadButton: Boolean,
    @SerializedName("disable_vote_down") val disableVoteDown: Boolean = false,
    @SerializedName("disable_vote_up") val disableVoteUp: Boolean = false,
    @SerializedName("enable_tabs") val enableTabs: Boolean = false,
    @SerializedName("subscriber_badge") val subscriberBadge: OWSubscriberBadgeConfiguration?,
    @SerializedName("disable_online_dot_indicator") val disableOnlineDotIndicator: Boolean = false,
    @SerializedName("disable_share") val disableShareComment: Boolean = false,
    @SerializedName("showCommentEditOption") val showCommentEditOption: Boolean = true,
    @SerializedName("status_fetch_retry_count") val statusFetchRetryCount: Int,
    @SerializedName("status_fetch_interval_in_ms") val statusFetchIntervalInMs: Long,
    @SerializedName("isAppealEnabled") val isAppealEnabled: Boolean,
    @SerializedName("afterclickModerationEnabled") val afterclickModerationEnabled: Boolean?
)
