/*
 * Pairs a profile user with that user's summary statistics as one immutable value.
 */
package landaZo.core.domain.model.profile

data class ProfileSummary(
    val user: ProfileUser,
    val summaryStats: ProfileSummaryStats,
)
