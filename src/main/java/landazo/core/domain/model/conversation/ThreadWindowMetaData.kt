package landaZo.core.domain.model.conversation

// Per-parent thread metadata
data class ThreadWindowMetaData(
    val parentId: String,
    val parentParentId: String?,
    val depth: Int,
    val repliesCount: Int,
    val nextOffset: Int,
    val hasNext: Boolean,
    val isHidden: Boolean,
    val loadedDirectCount: Int,
    val visibleDirectCount: Int
)
