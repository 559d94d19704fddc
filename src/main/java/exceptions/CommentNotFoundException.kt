package exceptions

/** The comment is not in the stored conversation (or in the local cache at all). */
class CommentNotFoundException(commentId: String? = null, conversationId: String? = null) :
    NotFoundException("Comment $commentId not found in conversation $conversationId")
