package app.auth

import app.comment.repository.AuthorizationRepository
import app.comment.repository.UserRepository
import app.network.services.AuthorizationService
import app.session.LoginStatusHolder
import app.session.UserSessionStore
import dispatchers.DefaultDispatcherProvider
import kotlinx.coroutines.runBlocking
import logging.OwLogger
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
import stubs.server.StandInServer
import testing.StandInSdk.field
import testing.StandInSdk.service

/** SSO against the app's user: the SDK starts it, the host trades the code, the SDK completes it. */
@RunWith(RobolectricTestRunner::class)
class CompleteSsoTest {

    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aCodeTradedByTheHostLogsTheUserInAndAnyOtherCodeIsRefused() = runBlocking {
        server.start(0)
        val store = server.store()
        val prefs = SharedPreferencesProvider(RuntimeEnvironment.getApplication())
            .apply { setSpotId("sp_stand_in"); setAuthToken(store.sdkAuthorize().field("token") as String) }
        val service = service(server, prefs, AuthorizationService::class.java)
        val authorization = AuthorizationRepository(AuthorizationRemoteDataSource(service, prefs), LoginStatusHolder())
        val users = UserRepository(SessionRepository(service), UserSessionStore(prefs), authorization)
        val completeSso = CompleteSsoUseCase(authorization, users, DefaultDispatcherProvider(), ResourceStoreImpl(), OwLogger.Companion)

        val codeA = authorization.startSso("sp_stand_in", "default", null).codeA!!
        // The host side: log the demo user in, then trade that user's auth token together with
        // code A for code B.
        val codeB = store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token") as String, codeA).field("code_b") as String

        // A code that differs from the one issued must fail and leave the user logged out; the
        // later success shows the refusal did not use up code B.
        val refused = completeSso.execute(CompleteSsoUseCase.CompleteSsoParams("not-$codeB"))
        assertTrue(refused.toString(), refused is ApiResult.Error)
        assertFalse(users.isLoggedIn())

        val completed = completeSso.execute(CompleteSsoUseCase.CompleteSsoParams(codeB))
        assertTrue(completed.toString(), completed is ApiResult.Success)
        assertTrue(users.isLoggedIn())
        assertEquals("u_demo", users.getUserId())
    }
}
