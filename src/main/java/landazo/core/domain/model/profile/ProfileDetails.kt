/*
 * Holds a profile's names, email, bio, country and image id, all non-null.
 */
package landaZo.core.domain.model.profile

data class ProfileDetails(
    val displayName: String,
    val userName: String,
    val email: String,
    val bio: String,
    val country: String,
    val imageId: String,
)
