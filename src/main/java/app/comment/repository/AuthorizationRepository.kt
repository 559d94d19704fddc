package app.comment.repository

import app.content.mapper.UserMapper
import app.notifications.AuthState
import app.session.LoginStatusHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.StartSSORemote
import landaZo.core.domain.model.User
import remote.AuthorizationRemoteDataSource

/** The session with the server: opening it, SSO, the user it belongs to, and the login status. */
class AuthorizationRepository(
    private val remoteDataSource: AuthorizationRemoteDataSource,
    private val loginStatusHolder: LoginStatusHolder
) {
    /** Opens a guest session; its token is kept for the next calls. */
    suspend fun authorize(): User = UserMapper.toUser(remoteDataSource.authorize().user)

    /** The session's user; a registered one (logged in on the SDK's login screen, say) sets the status logged in. */
    suspend fun getUser(postId: String): User = UserMapper.toUser(remoteDataSource.getUser(postId))
        .also { if (it.registered == true) setLoginStatus(LoginStatus.LOGGEDIN) }

    suspend fun startSso(spotId: String, postId: String, secret: String?): StartSSORemote =
        remoteDataSource.startSso(spotId, postId, secret)

    suspend fun completeSso(postId: String, codeB: String): CompleteSSORemote =
        remoteDataSource.completeSso(postId, codeB).also { setLoginStatus(LoginStatus.LOGGEDIN) }

    /** Ends the session on the server and locally. */
    suspend fun clearPostSession(postId: String) {
        remoteDataSource.logout()
        setLoginStatus(LoginStatus.LOGOUT)
    }

    fun setLoginStatus(loginStatus: LoginStatus) = loginStatusHolder.setLoginStatus(loginStatus)

    @Suppress("UNCHECKED_CAST")
    fun loginStatusLiveData(): LiveData<LoginStatus> = loginStatusHolder.getStatusLiveData() as LiveData<LoginStatus>

    fun getAuthState(): Flow<AuthState> = loginStatusLiveData().asFlow().map {
        if (it == LoginStatus.LOGGEDIN) AuthState.Authorized.INSTANCE else AuthState.Empty.INSTANCE
    }
}
