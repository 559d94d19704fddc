/*
 * Serializable model with a nullable tag list and verdict, either possibly absent.
 */
package landaZo.core.data.remote.model.responses

import kotlinx.serialization.Serializable
import landaZo.core.domain.appenum.VerdictStatus

@Serializable
data class CreateCommentError(
    val tags: List<String>?,
    val verdict: VerdictStatus?,
)
