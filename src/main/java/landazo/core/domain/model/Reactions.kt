/*
 * Groups reaction items with the reacting-user total and the user's own reaction id.
 */
package landaZo.core.domain.model

data class Reactions(
    val themeName: String,
    val items: List<ReactionItem>,
    val totalReacted: Int,
    val myReactionId: String?,
    val title: String? = null
)
