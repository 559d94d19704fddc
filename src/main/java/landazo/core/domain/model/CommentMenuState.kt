/*
 * Pairs a comment's menu data with a list of MenuAction values.
 */
package landaZo.core.domain.model

import app.viewmodel2.MenuAction

data class CommentMenuState(
    val data: CommentMenuData,
    val actions: List<MenuAction>
)
