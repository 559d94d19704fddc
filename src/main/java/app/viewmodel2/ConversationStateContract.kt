package app.viewmodel2

import android.content.Context
import android.widget.TextView

/** What the conversation screens tell the shared conversation view model. */
interface ConversationStateContract {
    fun setCommentIds(list: List<String>?)

    fun setupCommunityGuidelines(
        context: Context,
        isDarkMode: Boolean,
        communityGuidelinesTextView: TextView,
        htmlString: String,
        useLinkHandler: Boolean,
        linkColor: Int?,
    )
}
