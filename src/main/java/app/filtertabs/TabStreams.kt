/*
 * Three state flows of tab data; as StateFlows, each always holds a current value.
 */
package app.filtertabs

import kotlinx.coroutines.flow.StateFlow
import landaZo.core.domain.appenum.Tab

interface TabStreams {
    val tabSelections: StateFlow<List<Tab>>

    val tabChanges: StateFlow<Int?>

    val tabResets: StateFlow<Tab.ConversationFilter>
}
