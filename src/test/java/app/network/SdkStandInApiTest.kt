/*
 * Builds the SDK's Retrofit stack by hand against a fresh StandInServer: the two interceptors, the
 * Gson converter and an "sdk/" base URL. It runs a config fetch, a guest authorization and a
 * conversation read, in that order. The calls run in an IO coroutine while the test thread turns
 * the main looper until they finish. The server is stopped in finally whatever the outcome.
 */
package app.network

import android.os.Looper
import app.comment.repository.CacheExpiry
import app.comment.repository.ConfigRepository
import app.network.gson.GsonConverterFactory
import app.network.services.AuthorizationService
import app.network.services.ConfigService
import app.network.services.ConversationService
import app.realtime.AppInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import landaZo.core.data.remote.model.requests.ReadConversationRequest
import logging.OwLogger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesProvider
import remote.ConfigRemoteDataSource
import remote.ConversationRemoteDataSource
import retrofit2.Retrofit
import stubs.server.StandInServer

/**
 * The SDK's services against the stand-in server: the app's spot config loads, and a guest reads
 * a conversation named by the post header the services send.
 */
@RunWith(RobolectricTestRunner::class)
class SdkStandInApiTest {

    @Test
    fun theAppsSpotConfigLoadsAndAGuestReadsTheConversation() {
        val server = StandInServer()
        // Port 0 lets the system choose a free port, which baseUrl then reports.
        server.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            val prefs = SharedPreferencesProvider(context)
            prefs.setSpotId("sp_YOUR_SPOT_ID")
            val client = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor(prefs, AppInfo(context)))
                .addInterceptor(AuthenticationInterceptor(prefs, dagger.Lazy { Unit }, OwLogger()))
                .build()
            // The base URL ends in "sdk/", so the services' relative paths resolve under it.
            val retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "sdk/")
                .addConverterFactory(GsonConverterFactory.create(Gson())).client(client).build()

            // Retrofit hands its answers to the main thread, so the calls run elsewhere while the
            // main looper turns.
            val result = CoroutineScope(Dispatchers.IO).async {
                // Combines the session ConfigRepository, which is backed by the same preferences,
                // with the remote config source and a CacheExpiry.
                val config = ConfigRepository(
                    app.session.ConfigRepository(prefs),
                    ConfigRemoteDataSource(retrofit.create(ConfigService::class.java)),
                    CacheExpiry()
                ).fetchConfig("sp_YOUR_SPOT_ID", "en")
                // The guest token is stored in preferences before the read is built. This lets the
                // read's request go out after the token is set.
                prefs.setAuthToken(retrofit.create(AuthorizationService::class.java).authorize().token)
                val read = ConversationRemoteDataSource(retrofit.create(ConversationService::class.java))
                    .readConversation("1000", ReadConversationRequest(sortBy = null, withStarRating = false))
                config to read
            }
            // Polls every 10 ms, idling the main looper each time so Retrofit's main-thread
            // callbacks are delivered. The loop has no bound of its own.
            while (!result.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val (config, read) = result.getCompleted()

            assertNotNull(config)
            // The conversation id joins the spot id and the post id with an underscore:
            // "sp_YOUR_SPOT_ID" + "_" + "1000".
            assertEquals("sp_YOUR_SPOT_ID_1000", read.conversation.conversationId)
            assertTrue(read.conversation.comments.isNotEmpty())
        } finally {
            server.stop()
        }
    }
}
