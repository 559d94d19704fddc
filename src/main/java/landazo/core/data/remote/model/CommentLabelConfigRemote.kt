/*
 * Gson model for one selectable comment label, read from the snake_case keys id, text, color,
 * icon_name and icon_type.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentLabelConfigRemote(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("color") val color: String,
    @SerializedName("icon_name") val iconName: String,
    @SerializedName("icon_type") val iconType: String
)
