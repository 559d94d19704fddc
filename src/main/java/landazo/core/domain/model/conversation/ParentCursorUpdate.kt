package landaZo.core.domain.model.conversation

// Paging cursor update for a parent thread
data class ParentCursorUpdate(
    val parentId: String,
    val nextOffset: Int,
    val hasNext: Boolean
)
