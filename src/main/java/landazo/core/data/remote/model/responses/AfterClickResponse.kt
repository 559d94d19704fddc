/*
 * Gson model for a response holding tags and a verdict; both are nullable, so callers must handle
 * either being absent.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.domain.appenum.VerdictStatus

data class AfterClickResponse(
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("verdict")
    val verdict: VerdictStatus?
)
