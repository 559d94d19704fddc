/*
 * Carries the moderation flag of the remote configuration, read from JSON by Gson.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

data class ModerationRemote(
    @SerializedName("block_report_by_registered")
    val blockReportByRegistered: Boolean? = null
)
