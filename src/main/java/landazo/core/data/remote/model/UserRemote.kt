/*
 * Gson model of a user account from JSON, carrying identity, display fields, role flags, online
 * and muted state, token expiry and optional single sign-on data.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The id comes from user_id, or from id when the JSON uses that key instead; if both appear, Gson
 * keeps whichever it reads last. sso_data is parsed into a nested SSODataRemote.
 */
data class UserRemote(
    @SerializedName("user_id", alternate = ["id"])
    val id: String?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("is_admin")
    val isAdmin: Boolean,
    @SerializedName("is_journalist")
    val isJournalist: Boolean,
    @SerializedName("is_moderator")
    val isModerator: Boolean,
    @SerializedName("is_community_moderator")
    val isCommunityModerator: Boolean,
    @SerializedName("is_super_admin")
    val isSuperAdmin: Boolean,
    @SerializedName("registered")
    val registered: Boolean,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("online")
    val online: Boolean,
    @SerializedName("token_expiration")
    val tokenExpiration: Long?,
    @SerializedName("sso_data")
    val ssoData: SSODataRemote?,
    @SerializedName("sso_primary_key")
    val ssoPrimaryKey: String?,
    @SerializedName("is_muted")
    val isMuted: Boolean
)
