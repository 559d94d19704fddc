/*
 * Gson model of a user entry for mentions, mapping snake_case JSON keys onto Kotlin properties,
 * with online read into isOnline.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class UserMentionRemote(
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_id")
    val imageId: String,
    @SerializedName("online")
    val isOnline: Boolean,
    @SerializedName("user_name")
    val userName: String,
)
