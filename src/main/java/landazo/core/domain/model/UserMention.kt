package landaZo.core.domain.model

/** A user offered while typing an @mention. */
data class UserMention(
    val id: String,
    val displayName: String,
    val userName: String,
    val imageId: String,
    val isOnline: Boolean
)
