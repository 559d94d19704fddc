/*
 * Holds the result of completing a single sign-on; Gson maps each snake_case JSON key to its
 * field, and only userId is declared nullable.
 */
package landaZo.common.internal.model

import com.google.gson.annotations.SerializedName

data class CompleteSSOResponse(
    @SerializedName("auto_complete") val autoComplete: Boolean,
    @SerializedName("network_id") val networkId: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String?,
)
