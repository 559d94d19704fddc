package db

/**
 * What the live indicator shows. The conversation's realtime bar uses Idle, Typing, NewComments
 * and TypingAndNewComments; the pre-conversation's online-users badge uses None, Count, Replies
 * and Combined. Both reach the same LiveIndicatorLayout.
 */
sealed class LiveIndicatorType {

    data object Idle : LiveIndicatorType()

    data class Typing(val count: Int) : LiveIndicatorType()

    data class NewComments(val count: Int) : LiveIndicatorType()

    data class TypingAndNewComments(val typingCount: Int, val viewersCount: Int) : LiveIndicatorType()

    data object None : LiveIndicatorType()

    data class Count(val count: Int) : LiveIndicatorType()

    data class Replies(val count: Int) : LiveIndicatorType()

    data class Combined(val viewers: Int, val comments: Int) : LiveIndicatorType()
}
