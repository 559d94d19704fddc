package landaZo.core.view.filtertabs

import landaZo.core.domain.appenum.Tab

/**
 * What the filter tabs are told from outside: the conversation selecting a tab.
 */
sealed interface ConversationUiEvent : landaZo.core.sample.ui.ConversationUiEvent {
    data class SelectFilter(val filter: Tab.ConversationFilter) : ConversationUiEvent
}
