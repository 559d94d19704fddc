/*
 * Holds the shared configuration read from a remote JSON payload, with each property bound to its
 * JSON key through Gson's @SerializedName. It covers comment labels, report reasons, vote type and
 * position, a logo, and how user avatars are drawn.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.CommentLabelsConfigRemote
import landaZo.core.domain.model.config.VoteType
import landaZo.core.domain.model.config.VotesPosition

/**
 * Nullable properties may come back null, and each entry in the comment labels map may itself be
 * null. The defaults of 10 and VotesPosition.DEFAULT apply when Kotlin code builds the object
 * without those arguments.
 */
data class SharedConfigRemote(
    @SerializedName("comment_labels") val commentLabelsConfig: Map<String, CommentLabelsConfigRemote?>,
    @SerializedName("enable_comment_labels") val commentLabelsEnabled: Boolean,
    @SerializedName("report_reasons_minimum_additional_text_length") val reportReasonsMinimumAdditionalTextLength: Int = 10,
    @SerializedName("report_reasons_options") val reportReasonsOptions: ReportReasonsOptionsRemote?,
    @SerializedName("use_custom_user_profile") val usePublisherUserProfile: Boolean,
    @SerializedName("votes_type") val voteType: VoteType?,
    @SerializedName("votes_position") val votesPosition: VotesPosition = VotesPosition.DEFAULT,
    @SerializedName("logo") val logo: String?,
    @SerializedName("user_image_is_initials") val userImageIsInitials: Boolean?,
    @SerializedName("user_image_initial_max_characters") val userImageInitialMaxCharacters: Int?,
    @SerializedName("user_image_background_color") val userImageBackgroundColor: String?,
    @SerializedName("user_image_staff_background_color") val userImageStaffBackgroundColor: String?,
    @SerializedName("user_image_staff_border") val userImageStaffBorder: String?,
    @SerializedName("user_image_staff_text_color") val userImageStaffTextColor: String?
)
