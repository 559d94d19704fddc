/*
 * Maps the server's user models to the SDK's User, which the notification mapper uses for a
 * notification's users. A full server user is copied field by field. A user from the realtime poll
 * fills only a few fields and is always marked online, so every other field takes User's
 * constructor defaults.
 */
package app.content.mapper

import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.realtime.RealtimeUserRemote
import landaZo.core.domain.model.SSOData
import landaZo.core.domain.model.User

/** Server users to the SDK's [User]. */
object UserMapper {
    /**
     * A null ssoData stays null; otherwise only its isSubscriber flag is carried into a new
     * SSOData.
     */
    fun toUser(userRemote: UserRemote): User = User(
        id = userRemote.id,
        displayName = userRemote.displayName,
        imageId = userRemote.imageId,
        isAdmin = userRemote.isAdmin,
        isJournalist = userRemote.isJournalist,
        isModerator = userRemote.isModerator,
        isCommunityModerator = userRemote.isCommunityModerator,
        isSuperAdmin = userRemote.isSuperAdmin,
        registered = userRemote.registered,
        userName = userRemote.userName,
        online = userRemote.online,
        tokenExpiration = userRemote.tokenExpiration,
        ssoData = userRemote.ssoData?.let { SSOData(it.isSubscriber) },
        ssoPrimaryKey = userRemote.ssoPrimaryKey,
        isMuted = userRemote.isMuted
    )

    /** A user seen online by the realtime poll: known by id and name only. */
    fun toOnlineUser(userRemote: RealtimeUserRemote): User = User(
        id = userRemote.userId,
        displayName = userRemote.displayName,
        imageId = userRemote.imageId,
        registered = userRemote.registered,
        userName = userRemote.userName,
        online = true
    )
}
