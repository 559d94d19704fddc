/*
 * Holds a user profile decoded from a remote JSON response with kotlinx.serialization, mapping
 * snake_case keys to Kotlin property names through SerialName.
 */
package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default. Under default Json settings, each key must still
 * be present, even as null, or decoding fails. Nested reputation and roles decode through
 * ReputationRemote's and RoleRemote's own serializers.
 */
@Serializable
data class ProfileBaseRemote(
    val id: String?,
    @SerialName("display_name") val displayName: String?,
    @SerialName("image_id") val imageId: String?,
    @SerialName("user_name") val userName: String?,
    val registered: Boolean?,
    val points: Int?,
    val online: Boolean?,
    @SerialName("is_admin") val isAdmin: Boolean?,
    @SerialName("is_community_moderator") val isCommunityModerator: Boolean?,
    @SerialName("is_moderator") val isModerator: Boolean?,
    @SerialName("is_super_admin") val isSuperAdmin: Boolean?,
    @SerialName("is_journalist") val isJournalist: Boolean?,
    @SerialName("badge_type") val badgeType: String?,
    @SerialName("is_muted") val isMuted: Boolean?,
    val source: String?,
    val reputation: ReputationRemote?,
    val email: String?,
    @SerialName("email_verified") val emailVerified: Boolean?,
    val roles: List<RoleRemote>?,
    val following: Boolean?,
    val followed: Boolean?,
    @SerialName("number_of_likes_received") val numberOfLikesReceived: Int?,
    @SerialName("private_profile") val privateProfile: Boolean?,
    val about: String?,
    val location: String?,
)
