/*
 * Checks the social-connect URL the use case builds from the spot id and auth token in
 * preferences, and its error when no token is stored. The use case shares one preferences object
 * with the tests, so each test sets the spot and token it needs before calling execute.
 */
package app.auth

import app.realtime.AppInfo
import dispatchers.DefaultDispatcherProvider
import exceptions.SdkNotInitializedException
import kotlinx.coroutines.runBlocking
import logging.OwLogger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import resources.ResourceStoreImpl
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
class SocialConnectUrlUseCaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPreferencesProvider(context)
    private val useCase = SocialConnectUrlUseCase(
        prefs, AppInfo(context), DefaultDispatcherProvider(), ResourceStoreImpl(), OwLogger.Companion
    )

    @Test
    fun theUrlCarriesTheNetworkTheSpotAndTheBareTokenAndComesBackToTheApp() = runBlocking {
        prefs.setSpotId("sp_1")
        // Stored with its Bearer prefix; the expected URL carries only abc, so the use case strips
        // the prefix.
        prefs.setAuthToken("Bearer abc")

        val url = (useCase.execute(SocialConnectUrlUseCase.SocialConnectParams("facebook")) as ApiResult.Success).data

        // Network in the path, then spot and token as the first query parameters in that order;
        // the part after token is not pinned here.
        assertTrue(url, url.contains("/social-connect/facebook?spot_id=sp_1&token=abc&"))
        // The return addresses use the app's openweb-login scheme, with cancel_url last and
        // pointing at failure.
        assertTrue(url, url.endsWith("/success&cancel_url=openweb-login://examplesoft/failure"))
    }

    @Test
    fun withoutASessionTokenTheSdkCountsAsNotInitialised() = runBlocking {
        prefs.setSpotId("sp_1")
        // A null token means no session, so the use case answers with an error instead of a URL.
        prefs.setAuthToken(null)

        val result = useCase.execute(SocialConnectUrlUseCase.SocialConnectParams("facebook"))

        assertTrue(result.toString(), (result as ApiResult.Error).exception is SdkNotInitializedException)
    }
}
