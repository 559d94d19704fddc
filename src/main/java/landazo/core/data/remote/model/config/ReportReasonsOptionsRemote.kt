/*
 * Wraps the list of report reason entries found under the JSON key reasons.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

data class ReportReasonsOptionsRemote(
    @SerializedName("reasons")
    val reasons: List<ReasonsRemote>,
)
