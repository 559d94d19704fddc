/*
 * Pairs a profile's base data with its count summary; either part may be null.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSummaryRemote(
    val base: ProfileBaseRemote?,
    val summary: ProfileSummaryDataRemote?
)
