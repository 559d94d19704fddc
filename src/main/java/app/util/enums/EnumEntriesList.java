/*
 * Exposes an array of enum constants as a read-only List whose lookups use each constant's ordinal
 * as a direct index instead of scanning. The contains, indexOf and lastIndexOf methods return
 * false or -1 for any argument that is not an Enum.
 */
package app.util.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class EnumEntriesList extends AbstractList implements EnumEntries, Serializable {
    /**
     * The array passed in is stored as is, not copied, so later writes to it show up in this list.
     */
    private final Enum[] elements;

    public EnumEntriesList(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.elements = entries;
    }

    public boolean containsElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // getOrNull returns null for an ordinal past the end; with 3 entries, a constant with
        // ordinal 7 gives false. A constant from another enum with the same ordinal fails the
        // identity test.
        return (Enum) ArraysKt.getOrNull(this.elements, element.ordinal()) == element;
    }

    @Override
    public Enum get(int i) {
        AbstractList.Companion.checkElementIndex(i, this.elements.length);
        return this.elements[i];
    }

    @Override
    public int getSize() {
        return this.elements.length;
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Entries are stored in ordinal order, so an entry's ordinal is its index
        int ordinal = element.ordinal();
        return (Enum) ArraysKt.getOrNull(this.elements, ordinal) != element ? -1 : ordinal;
    }

    /**
     * Each constant has exactly one ordinal, so the single slot that indexOf checks is also the
     * last index.
     */
    public int lastIndexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return indexOf(element);
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            return containsElement((Enum) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOfElement((Enum) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOfElement((Enum) obj);
    }
}
