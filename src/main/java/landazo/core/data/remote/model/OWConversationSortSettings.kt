/*
 * Pairs a filter tab type with a conversation sort option.
 */
package landaZo.core.data.remote.model

import landaZo.core.domain.appenum.FilterTabType

data class OWConversationSortSettings(
    val filterTabType: FilterTabType,
    val sortOption: OWConversationSortOption
)
