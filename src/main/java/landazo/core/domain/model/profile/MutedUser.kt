/*
 * Holds a muted user's ids, names and registered and online flags.
 */
package landaZo.core.domain.model.profile

data class MutedUser(
    val id: String,
    val userName: String,
    val displayName: String,
    val imageId: String,
    val registered: Boolean,
    val online: Boolean,
)
