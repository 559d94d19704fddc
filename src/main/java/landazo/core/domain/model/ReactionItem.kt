/*
 * Holds one reaction option: its score, percentage share, icon URLs and selection state.
 */
package landaZo.core.domain.model

data class ReactionItem(
    val id: String,
    val label: String,
    val iconUrl: String?,
    /** Fallback for [iconUrl]. */
    val iconFallbackUrl: String? = null,
    val score: Int,
    val percentage: Int,
    val selected: Boolean
)
