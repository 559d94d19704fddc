/*
 * Retrofit calls for the session: authorizing, reading the current user, logging out, and the
 * two-step single sign-on exchange of start followed by complete.
 */
package app.network.services

import landaZo.core.data.remote.model.UserRemote
import landaZo.core.data.remote.model.requests.CompleteSSORequest
import landaZo.core.data.remote.model.requests.StartSSORequest
import landaZo.core.data.remote.model.responses.AuthorizeResponse
import landaZo.core.data.remote.model.responses.CompleteSSORemote
import landaZo.core.data.remote.model.responses.StartSSORemote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthorizationService {
    /**
     * Sends no body and no post header. As with every call, AuthenticationInterceptor stores a new
     * Authorization header from the response as the session token.
     */
    @POST(Endpoints.AUTHORIZE)
    suspend fun authorize(): AuthorizeResponse

    @GET(Endpoints.USER)
    suspend fun getUser(@Header(Endpoints.POST_HEADER) postId: String): UserRemote

    /**
     * Returns Unit, so Retrofit discards the response body; a non-2xx status still throws from the
     * suspend call.
     */
    @POST(Endpoints.LOGOUT)
    suspend fun logout()

    @POST(Endpoints.SSO_START)
    suspend fun startSso(@Header(Endpoints.POST_HEADER) postId: String, @Body request: StartSSORequest): StartSSORemote

    @POST(Endpoints.SSO_COMPLETE)
    suspend fun completeSso(@Header(Endpoints.POST_HEADER) postId: String, @Body request: CompleteSSORequest): CompleteSSORemote
}
