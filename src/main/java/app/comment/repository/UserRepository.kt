package app.comment.repository

import app.content.mapper.UserMapper
import app.session.UserSessionStore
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
    suspend fun fetchPost(postId: String, forceFetchFromRemote: Boolean, saveLocally: Boolean): User {
        getCurrentUser()?.takeIf { !forceFetchFromRemote }?.let { return it }
        val user = if (getCurrentUser() == null) {
            authorizationRepository.authorize()
        } else {
            UserMapper.toUser(sessionRepository.fetchUser(postId))
        }
        if (saveLocally) saveUser(user)
        return user
    }
}
