/*
 * Describes one role as a name plus a context, both nullable strings.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.Serializable

@Serializable
data class RoleRemote(
    val context: String?,
    val name: String?
)
