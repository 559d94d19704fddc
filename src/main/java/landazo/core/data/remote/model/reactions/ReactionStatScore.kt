/*
 * Decodes a reaction score; a missing score key leaves it null.
 */
package landaZo.core.data.remote.model.reactions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactionStatScore(@SerialName("score") val score: Int? = null)
