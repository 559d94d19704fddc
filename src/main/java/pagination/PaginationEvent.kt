package pagination

import landaZo.core.domain.appenum.ConversationErrorType

/** What the conversation paginator reports to its screen while it loads pages. */
sealed class PaginationEvent {
    /** The first page is (or is no longer) loading. */
    data class Loading(val isLoading: Boolean) : PaginationEvent()

    /** A next page is (or is no longer) loading. */
    data class PagingStarted(val isLoading: Boolean) : PaginationEvent()

    /** The loaded page holds no comments. */
    object Empty : PaginationEvent()

    /** A page failed to load. */
    data class ErrorShown(val errorType: ConversationErrorType) : PaginationEvent()
}
