/*
 * Describes a profile user as an immutable data class where every field has a default, so a bare
 * constructor call yields an unregistered, offline user with no roles and zero counts.
 */
package landaZo.core.domain.model.profile

data class ProfileUser(
    val id: String = "",
    val displayName: String = "",
    val imageId: String = "",
    val userName: String = "",
    val registered: Boolean = false,
    val points: Int = 0,
    val online: Boolean = false,
    val isAdmin: Boolean = false,
    val isCommunityModerator: Boolean = false,
    val isModerator: Boolean = false,
    val isSuperAdmin: Boolean = false,
    val isJournalist: Boolean = false,
    val badgeType: String = "",
    val isMuted: Boolean = false,
    val source: String = "",
    val ssoData: Map<String, Any> = emptyMap(),
    val reputation: ProfileReputation? = null,
    val email: String = "",
    val emailVerified: Boolean = false,
    val roles: List<ProfileRole> = emptyList(),
    val following: Boolean = false,
    val followed: Boolean = false,
    val numberOfLikesReceived: Int = 0,
    val privateProfile: Boolean = false,
    val about: String = "",
    val location: String = "",
) {

    /**
     * True when any one of the five role flags is set, so a user with only isAdmin true counts as
     * staff; isMuted, roles and badgeType play no part in it.
     */
    val isStaff
        get() = isSuperAdmin || isAdmin || isJournalist || isModerator || isCommunityModerator
}
