package landaZo.core.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A user of the comments SDK, as the server describes them (see UserRemote). */
@Parcelize
data class User(
    val id: String?,
    val displayName: String?,
    val imageId: String?,
    val isAdmin: Boolean = false,
    val isJournalist: Boolean = false,
    val isModerator: Boolean = false,
    val isCommunityModerator: Boolean = false,
    val isSuperAdmin: Boolean = false,
    val registered: Boolean = false,
    val userName: String? = null,
    val online: Boolean = false,
    val tokenExpiration: Long? = null,
    val ssoData: SSOData? = null,
    var ssoPrimaryKey: String? = null,
    val isMuted: Boolean = false
) : Parcelable {
    /** Staff are the roles that get a badge next to their name. */
    val isStaff: Boolean
        get() = isAdmin || isSuperAdmin || isModerator || isCommunityModerator || isJournalist
}
