/*
 * Gson model for a response carrying a single string under the signature key.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

data class CloudinaryLoginResponse(
    @SerializedName("signature")
    val signature: String
)
