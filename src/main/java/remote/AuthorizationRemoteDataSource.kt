/*
 * Wraps AuthorizationService and keeps the stored auth token in SharedPreferencesProvider in step
 * with it. SSO is two calls: startSso sends the spot id and optional secret, then completeSso
 * sends code B and stores the returned token. getUser and startSso store nothing.
 */
package remote

import app.network.services.AuthorizationService
import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.responses.AuthorizeResponse
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.StartSSORemote
import preferences.SharedPreferencesProvider

/** Session calls; a call that opens a session keeps its token for the next calls. */
class AuthorizationRemoteDataSource(
    private val authorizationService: AuthorizationService,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) {
    /**
     * also runs only after the response arrives, so a failed call throws before any token is
     * written.
     */
    suspend fun authorize(): AuthorizeResponse =
        authorizationService.authorize().also { sharedPreferencesProvider.setAuthToken(it.token) }

    suspend fun getUser(postId: String): UserRemote = authorizationService.getUser(postId)

    suspend fun startSso(spotId: String, postId: String, secret: String?): StartSSORemote =
        authorizationService.startSso(postId, StartSSORequest(spotId, secret))

    suspend fun completeSso(postId: String, codeB: String): CompleteSSORemote =
        authorizationService.completeSso(postId, CompleteSSORequest(codeB)).also {
            sharedPreferencesProvider.setAuthToken(it.token)
        }

    suspend fun logout() {
        authorizationService.logout()
        // Cleared only after the server call returns; if logout throws, the old token stays
        // stored.
        sharedPreferencesProvider.setAuthToken(null)
    }
}
