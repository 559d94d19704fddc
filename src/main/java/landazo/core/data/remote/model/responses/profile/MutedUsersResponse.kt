/*
 * Wraps the JSON users array, decoding each entry as a MutedUserRemote.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.Serializable

@Serializable
data class MutedUsersResponse(
    val users: List<MutedUserRemote>,
)
