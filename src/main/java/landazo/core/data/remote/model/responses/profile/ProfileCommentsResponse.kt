/*
 * Decodes one page of a profile's comments together with its paging cursor and users and optional
 * conversations keyed by string; UserRemote and ExtractDataRemote resolve their serializers
 * contextually, so the Json module must register them.
 */
@file:UseContextualSerialization(UserRemote::class, ExtractDataRemote::class)

package landaZo.core.data.remote.model.responses.profile

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseContextualSerialization
import landaZo.core.data.remote.model.ExtractDataRemote
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.profile.ProfileCommentRemote

/**
 * Conversations defaults to null, so a payload without that key still decodes.
 */
@Serializable
data class ProfileCommentsResponse(
    val cursor: ProfileActivityCursorRemote,
    val comments: List<ProfileCommentRemote>,
    val users: Map<String, UserRemote>,
    val conversations: Map<String, ExtractDataRemote>? = null,
)
