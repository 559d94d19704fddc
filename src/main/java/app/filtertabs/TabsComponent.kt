/*
 * Bundles a filter-tabs presenter with its TabStreams, and extends ConversationUiEvent.
 */
package app.filtertabs

import landaZo.core.sample.ui.ConversationUiEvent
import landaZo.core.view.filtertabs.FilterTabsPresenter

interface TabsComponent : ConversationUiEvent {
    val tabsComponent: FilterTabsPresenter

    val streams: TabStreams
}
