package app.network

import dagger.Lazy
import logging.OwLogger
import okhttp3.Interceptor
import okhttp3.Response
import preferences.SharedPreferencesProvider

/**
 * Sends the session token with every call, and keeps the new token when the server hands one back
 * in the response's Authorization header.
 */
class AuthenticationInterceptor(
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val session: Lazy<*>,
    private val owLogger: OwLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sharedPreferencesProvider.getAuthToken()
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header(AUTHORIZATION, token).build()
        }
        val response = chain.proceed(request)
        val renewed = response.header(AUTHORIZATION)
        if (!renewed.isNullOrEmpty() && renewed != token) {
            owLogger.debug("Session token renewed", "Interceptor")
            sharedPreferencesProvider.setAuthToken(renewed)
        }
        return response
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
