/*
 * Models a conversation's tab state as either Loading, which carries no data, or a
 * ConversationFilter tied to a FilterTabType with its label, count and sort options.
 */
package landaZo.core.domain.appenum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import landaZo.core.data.remote.model.OWConversationSortOption

sealed class Tab : Parcelable {
    @Parcelize
    data object Loading : Tab()

    @Parcelize
    data class ConversationFilter(
        val id: String,
        val type: FilterTabType,
        var label: String,
        val count: Int = 0,
        var sortOptions: List<OWConversationSortOption>?
    ) : Tab() {
        /**
         * A null sortOptions argument is replaced here, so right after construction the list is
         * always set.
         */
        init {
            if (sortOptions == null) {
                sortOptions = OWConversationSortOption.ALL_OPTIONS
            }
        }

        companion object {
            val DEFAULT_TAB = ConversationFilter(
                id = FilterTabType.All.id,
                type = FilterTabType.All,
                label = "All",
                sortOptions = OWConversationSortOption.ALL_OPTIONS
            )
        }
    }
}
