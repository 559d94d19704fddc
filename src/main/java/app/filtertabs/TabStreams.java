package app.filtertabs;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import landaZo.core.domain.appenum.Tab;

/**
 * Selections, changes and resets of tabs come as three separate streams.
 */
public interface TabStreams {
    StateFlow<List<Tab>> getTabSelections();

    StateFlow<Integer> getTabChanges();

    StateFlow<Tab.ConversationFilter> getTabResets();
}
