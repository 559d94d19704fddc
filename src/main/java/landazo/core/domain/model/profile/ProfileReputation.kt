/*
 * Holds reputation counts; both default to zero, so no-argument construction works.
 */
package landaZo.core.domain.model.profile

data class ProfileReputation(
    val receivedRankedUp: Int = 0,
    val total: Int = 0,
)
