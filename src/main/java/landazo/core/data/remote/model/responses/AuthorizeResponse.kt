package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.UserRemote

/** A new session: its token and the (guest) user it belongs to. */
data class AuthorizeResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("user")
    val user: UserRemote
)
