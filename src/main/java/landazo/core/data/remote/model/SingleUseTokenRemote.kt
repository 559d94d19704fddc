/*
 * Gson model wrapping the single_use_token string from a JSON response.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SingleUseTokenRemote(
    @SerializedName("single_use_token")
    val singleUseToken: String
)
