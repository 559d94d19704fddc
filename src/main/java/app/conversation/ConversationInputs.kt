/*
 * Commands the conversation screen sends into its view model, reached through
 * ConversationViewModeling.inputs(); none of them returns a value.
 */
package app.conversation

import android.content.Context
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.model.Comment

/** What the conversation screen tells its view model. */
interface ConversationInputs {
    fun addReplyPlaceholders(
        parentId: String,
        count: Int,
    )

    fun scrollToCommentIfNeeded()

    fun refreshConversation()

    fun onUiEvent(uiEvent: ConversationEvent)

    fun setScrollToCommentId(comment: Comment)

    fun setFilterTabs(tabs: List<Tab>)

    fun redirectToEdit(context: Context)
}
