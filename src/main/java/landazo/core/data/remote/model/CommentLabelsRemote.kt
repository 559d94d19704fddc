/*
 * Gson model for a comment's label section and label ids; both the list and its entries are
 * nullable.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentLabelsRemote(
    @SerializedName("section") val section: String?,
    @SerializedName("ids") val ids: List<String?>?
)
