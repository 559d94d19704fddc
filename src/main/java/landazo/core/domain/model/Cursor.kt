/*
 * Groups an offset, a page size and a flag for whether more pages follow.
 */
package landaZo.core.domain.model

data class Cursor(
    val offset: Int,
    val pageSize: Int,
    val hasNext: Boolean
)
