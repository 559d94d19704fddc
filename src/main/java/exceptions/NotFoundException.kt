/*
 * Open base of CommentNotFoundException and ConversationNotFoundException; message defaults to
 * null.
 */
package exceptions

open class NotFoundException(message: String? = null) : Exception(message)
