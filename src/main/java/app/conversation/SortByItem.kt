/*
 * Pairs a sort option with its display label; equality and hashing use only the option, and
 * toString() returns the label.
 */
package app.conversation

import landaZo.core.data.remote.model.OWConversationSortOption

class SortByItem(
    val option: OWConversationSortOption,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SortByItem
        return option == other.option
    }

    override fun hashCode(): Int {
        // Equal options share one ordinal, so this hash agrees with equals().
        return option.ordinal
    }

    override fun toString(): String = label
}
