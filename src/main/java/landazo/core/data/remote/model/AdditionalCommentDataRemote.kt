/*
 * Gson model that wraps the optional labels object in a comment's additional data.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AdditionalCommentDataRemote(
    @SerializedName("labels") val labels: CommentLabelsRemote?
)
