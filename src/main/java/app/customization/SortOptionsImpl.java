/*
 * Holds sort entries in a LinkedHashMap, which iterates in insertion order, and a sort option that
 * starts null; nothing in this class assigns sortOption.
 */
package app.customization;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import config.SortCustomizations;

import java.util.LinkedHashMap;
import java.util.Map;

import landaZo.common.api.model.OWSortOption;

public final class SortOptionsImpl implements SortCustomizations {
    @NotNull
    private final Map entries = new LinkedHashMap();

    @Nullable
    private OWSortOption sortOption;

    @Override
    @NotNull
    public Map getEntries() {
        // Returns the map itself, so callers fill or clear entries in place.
        return this.entries;
    }

    @Override
    @Nullable
    public OWSortOption getSortOption() {
        return this.sortOption;
    }
}
