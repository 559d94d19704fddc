package landaZo.core.domain.model

import serialization.JsonKey

/**
 * Holds the "labels" JSON field of a comment; labels may be null.
 */
data class AdditionalCommentData(
    @field:JsonKey("labels")
    val labels: CommentLabels?
)
