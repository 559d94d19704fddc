/*
 * Enumerates three comment view kinds: conversation, thread and profile.
 */
package landaZo.core.domain.appenum

enum class CommentViewType {

    CONVERSATION, THREAD, PROFILE
}
