@file:JvmName("SpotIdMatchKt")

package app.spot

/**
 * Whether a conversation id ("<spotId>_<postId>", see SharedPreferencesProvider.getSpotId) belongs
 * to the spot. An id without a spot part is a bare post id of the current spot.
 */
fun matchesSpotId(conversationId: String, spotId: String): Boolean =
    conversationId.substringBefore('_', missingDelimiterValue = spotId) == spotId
