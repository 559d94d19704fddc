/*
 * Maps the literal JSON keys "+" and "-" to like and dislike counts for a comment.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class RankInfo(
    @field:SerializedName("+") val likesCount: Int,
    @field:SerializedName("-") val dislikesCount: Int,
    @field:SerializedName("id") val commentId: String
)
