/*
 * Parses the reply that starts SSO, with success and auto_complete flags, a nullable code_a string
 * and a user.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.UserRemote

data class StartSSORemote(
    @SerializedName("auto_complete")
    val autoComplete: Boolean,
    @SerializedName("code_a")
    val codeA: String?,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("user")
    val user: UserRemote? = null
)
