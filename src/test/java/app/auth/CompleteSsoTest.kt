package app.auth

import app.comment.repository.AuthorizationRepository
import app.comment.repository.UserRepository
import app.network.AuthenticationInterceptor
import app.network.HeaderInterceptor
import app.network.gson.GsonConverterFactory
import app.network.services.AuthorizationService
import app.realtime.AppInfo
import app.session.LoginStatusHolder
import app.session.UserSessionStore
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import logging.OwLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import remote.AuthorizationRemoteDataSource
import remote.SessionRepository
import resources.ResourceStoreImpl
import result.ApiResult
import retrofit2.Retrofit
import stubs.server.StandInServer

/** SSO against the app's user: the SDK starts it, the host trades the code, the SDK completes it. */
@RunWith(RobolectricTestRunner::class)
class CompleteSsoTest {

    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun Any.field(key: String): String = (this as Map<String, Any>)[key] as String

    @Test
    fun aCodeTradedByTheHostLogsTheUserInAndAnyOtherCodeIsRefused() = runBlocking {
        server.start(0)
        val store = server.store()
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesProvider(app).apply { setSpotId("sp_stand_in"); setAuthToken(store.sdkAuthorize().field("token")) }
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(prefs, AppInfo(app)))
            .addInterceptor(AuthenticationInterceptor(prefs, dagger.Lazy { Unit }, OwLogger()))
            .build()
        val service = Retrofit.Builder().baseUrl(server.baseUrl() + "sdk/").client(client)
            .addConverterFactory(GsonConverterFactory.createDefault()).build().create(AuthorizationService::class.java)
        val authorization = AuthorizationRepository(AuthorizationRemoteDataSource(service, prefs), LoginStatusHolder())
        val users = UserRepository(SessionRepository(service), UserSessionStore(prefs), authorization)
        val completeSso = CompleteSsoUseCase(authorization, users, DefaultDispatcherProvider(), ResourceStoreImpl(), OwLogger.Companion)

        val codeA = authorization.startSso("sp_stand_in", "default", null).codeA!!
        val codeB = store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token"), codeA).field("code_b")

        val refused = completeSso.execute(CompleteSsoUseCase.CompleteSsoParams("not-$codeB"))
        assertTrue(refused.toString(), refused is ApiResult.Error)
        assertFalse(users.isLoggedIn())

        val completed = completeSso.execute(CompleteSsoUseCase.CompleteSsoParams(codeB))
        assertTrue(completed.toString(), completed is ApiResult.Success)
        assertTrue(users.isLoggedIn())
        assertEquals("u_demo", users.getUserId())
    }
}
