package app.conversation

import androidx.recyclerview.widget.DiffUtil
import app.comment.ConversationItem

/** Conversation rows are the same row when their ids match, and unchanged when they are equal. */
class DefaultListDiffer : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? ConversationItem)?.id == (newItem as? ConversationItem)?.id && oldItem.javaClass == newItem.javaClass

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
