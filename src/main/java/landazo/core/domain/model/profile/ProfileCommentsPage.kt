/*
 * Holds paging values for profile comments, including whether another page exists.
 */
package landaZo.core.domain.model.profile

data class ProfileCommentsPage(
    val offset: Int,
    val count: Int,
    val hasNext: Boolean,
    val fetchedCount: Int,
)
