/*
 * Holds one parent thread's depth, reply counts, paging offset and hidden flag. It has the same
 * nine fields as ThreadWindowMetaData, in a different order.
 */
package landaZo.core.domain.model.conversation

data class ParentThreadInfo(
    val parentId: String,
    val parentParentId: String?,
    val depth: Int,
    val repliesCount: Int,
    val loadedDirectCount: Int,
    val visibleDirectCount: Int,
    val nextOffset: Int,
    val hasNext: Boolean,
    val isHidden: Boolean
)
