/*
 * Gson request body naming a comment by message and parent IDs, optionally with a report
 * description and a reasons pair.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class ActionCommentRequest(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("parent_id") val parentId: String,
    @SerializedName("report_metadata") val reportMetadata: ReportMetadata? = null,
    @SerializedName("reasons") val reasons: Reasons? = null
) {
    data class ReportMetadata(@SerializedName("user_description") val userDescription: String)
    /**
     * Only main must be supplied; sub has a default.
     */
    data class Reasons(
        @SerializedName("sub") val sub: String = "",
        @SerializedName("main") val main: String
    )
}
