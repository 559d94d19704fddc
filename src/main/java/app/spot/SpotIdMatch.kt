@file:JvmName("SpotIdMatchKt")

package app.spot

/*
 * A conversation id is "<spotId>_<postId>" (SharedPreferencesProvider.getSpotId(postId)). Spot ids
 * hold underscores themselves ("sp_..."), so the spot id is matched as a whole prefix.
 */

/** Whether the conversation belongs to the spot. */
fun matchesSpotId(conversationId: String, spotId: String): Boolean = conversationId.startsWith("${spotId}_")

/** The post id of a conversation of the spot. */
fun extractPostId(conversationId: String, spotId: String): String = conversationId.removePrefix("${spotId}_")
