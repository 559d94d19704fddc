/*
 * Serializable vote payload: theme_name and reaction_id use snake_case keys, score is required,
 * and type defaults to null.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionsVoteRequest(
    @SerialName("theme_name")
    val themeName: String,
    @SerialName("reaction_id")
    val reactionId: String,
    val score: Int,
    val type: String? = null
)
