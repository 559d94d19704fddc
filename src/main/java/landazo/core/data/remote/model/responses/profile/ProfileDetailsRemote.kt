/*
 * Serializable set of profile text fields, each nullable.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.Serializable

/**
 * Without defaults, a standard Json decoder needs every key present, though values may be null.
 */
@Serializable
data class ProfileDetailsRemote(
    val displayName: String?,
    val userName: String?,
    val email: String?,
    val bio: String?,
    val country: String?,
    val imageId: String?
)
