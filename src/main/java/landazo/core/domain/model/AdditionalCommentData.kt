/*
 * Holds the comment labels that Gson reads from the JSON key "labels".
 */
package landaZo.core.domain.model

import com.google.gson.annotations.SerializedName

data class AdditionalCommentData(
    @field:SerializedName("labels")
    val labels: CommentLabels?
)
