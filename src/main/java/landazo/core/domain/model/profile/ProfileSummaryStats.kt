/*
 * Holds three like and comment counters for a profile, each defaulting to zero.
 */
package landaZo.core.domain.model.profile

data class ProfileSummaryStats(
    val totalLikes: Int = 0,
    val totalLikesReceived: Int = 0,
    val totalComments: Int = 0,
)
