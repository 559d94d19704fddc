package exceptions

/** No conversation is stored under this id. */
class ConversationNotFoundException(conversationId: String) :
    NotFoundException("Conversation $conversationId not found")
