package app.conversation

import androidx.recyclerview.widget.DiffUtil
import app.comment.ConversationItem

/** Conversation rows are the same row when their kind and id match, and unchanged when they are equal. */
class DefaultListDiffer : DiffUtil.ItemCallback<Any?>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ConversationItem && newItem is ConversationItem) {
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
