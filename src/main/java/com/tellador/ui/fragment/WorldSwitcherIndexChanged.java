/*
 * Immutable event carrying a switcher position. WorldFragment loads the content mapped to that
 * index.
 */
package com.tellador.ui.fragment;

public final class WorldSwitcherIndexChanged {
    private final int index;

    public WorldSwitcherIndexChanged(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
