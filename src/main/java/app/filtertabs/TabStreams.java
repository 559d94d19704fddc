package app.filtertabs;

import events.EventStream;

/**
 * Selections, changes and resets of tabs come as three separate streams.
 */
public interface TabStreams {
    EventStream tabSelections();

    EventStream tabChanges();

    EventStream tabResets();
}
