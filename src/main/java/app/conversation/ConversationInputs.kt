package app.conversation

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
}
