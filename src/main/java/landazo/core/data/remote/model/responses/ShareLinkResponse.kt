/*
 * Carries the reference string that Gson reads from a share link reply.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

data class ShareLinkResponse(
    @SerializedName("reference")
    val reference: String
)
