package app.notifications

/**
 * The post id of a conversation of the spot: conversation ids are "<spotId>_<postId>"
 * (SharedPreferencesProvider.getSpotId(postId)), and spot ids hold underscores themselves.
 */
internal fun extractPostId(conversationId: String, spotId: String): String = conversationId.removePrefix("${spotId}_")
