package remote

import app.network.services.AuthorizationService
import landaZo.core.data.remote.model.UserRemote

/** The signed-in user as the server knows them. */
class SessionRepository(private val authorizationService: AuthorizationService) {
    suspend fun fetchUser(postId: String): UserRemote = authorizationService.getUser(postId)
}
