/*
 * Sends one request through HeaderInterceptor, then AuthenticationInterceptor, then a last
 * interceptor that records the outgoing request and answers 200 itself, so nothing goes over the
 * network. The test checks the spot, post and device headers and the stored token on the way out.
 * It also checks that an Authorization header on the response replaces the stored token.
 */
package app.network

import app.realtime.AppInfo
import logging.OwLogger
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider

@RunWith(RobolectricTestRunner::class)
class SdkHeadersTest {

    @Test
    fun anAuthenticatedCallCarriesTheSessionHeadersAndKeepsARenewedToken() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesProvider(app)
        prefs.setSpotId("sp_1")
        prefs.setDeviceId("device-1")
        prefs.setAuthToken("Bearer t1")
        var sent: Request? = null
        // Interceptors run in the order they are added, so the recorder sees the request after
        // both SDK interceptors have changed it.
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs, AppInfo(app)))
            .addInterceptor(AuthenticationInterceptor(prefs, dagger.Lazy { Unit }, OwLogger()))
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Authorization", "Bearer t2").body("{}".toResponseBody()).build()
            }
            .build()

        // The port-1 localhost URL is never reached, because the last interceptor returns a
        // response without proceeding.
        client.newCall(Request.Builder().url("http://127.0.0.1:1/sdk/user").header("x-post-id", "p1").build())
            .execute().close()

        val request = sent!!
        assertEquals("sp_1", request.header("x-spot-id"))
        assertEquals("p1", request.header("x-post-id"))
        assertEquals("device-1", request.header("x-device-id"))
        assertEquals("Bearer t1", request.header("Authorization"))
        // By the time execute returns, the response's "Bearer t2" has been written to preferences
        // over "Bearer t1".
        assertEquals("Bearer t2", prefs.getAuthToken())
    }
}
