package app.comment.repository

import app.content.mapper.UserMapper
import app.session.UserSessionStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import landaZo.core.domain.model.User
import remote.SessionRepository

/** The SDK's current user: kept in the session store, loaded from the server when asked. */
class UserRepository(
    private val sessionRepository: SessionRepository,
    private val userSessionStore: UserSessionStore,
    private val authorizationRepository: AuthorizationRepository
) {
    fun getCurrentUser(): User? = userSessionStore.getUser()

    fun getCurrentUserId(): String? = getCurrentUser()?.id

    fun getUserId(): String? = getCurrentUserId()

    fun isLoggedIn(): Boolean = getCurrentUser()?.registered == true

    fun saveUser(user: User) = userSessionStore.setUser(user)

    fun clearUser() = userSessionStore.clear()

    fun saveSsoPrimaryKey(ssoPrimaryKey: String) = userSessionStore.setSsoPrimaryKey(ssoPrimaryKey)

    /**
     * The user for the post: the stored one unless [forceFetchFromRemote] or none is stored. A
     * guest session is opened first when there is none at all.
     */
    suspend fun fetchPost(postId: String, forceFetchFromRemote: Boolean, saveLocally: Boolean): User = session.withLock {
        // One at a time: a guest session still being opened can't land after a login that began later.
        getCurrentUser()?.takeIf { !forceFetchFromRemote }?.let { return@withLock it }
        val user = if (getCurrentUser() == null) {
            authorizationRepository.authorize()
        } else {
            UserMapper.toUser(sessionRepository.fetchUser(postId))
        }
        if (saveLocally) saveUser(user)
        user
    }

    private val session = Mutex()
}
