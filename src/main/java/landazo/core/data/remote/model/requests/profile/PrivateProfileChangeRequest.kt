/*
 * Wraps one Boolean visibility flag, serialized under its property name, visible.
 */
package landaZo.core.data.remote.model.requests.profile

import kotlinx.serialization.Serializable

@Serializable
data class PrivateProfileChangeRequest(
    val visible: Boolean
)
