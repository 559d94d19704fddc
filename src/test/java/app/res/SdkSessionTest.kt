package app.res

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.logInThroughSdk
import testing.StandInSdk.waitFor

/** The SDK's user status follows its SSO login and its logout, as the host asks SdkManager for them. */
@RunWith(RobolectricTestRunner::class)
class SdkSessionTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /**
     * getUserStatus answers through a callback, so this waits until the callback has fired and
     * returns the status as a string. The assertions match substrings of it.
     */
    private fun status(sdk: SdkManager): String {
        var status: Any? = null
        sdk.getUserStatus { status = it }
        waitFor { status != null }
        return status.toString()
    }

    @Test
    fun aUserLoggedInBySsoIsReportedAsSuchUntilLogout() {
        assertEquals(ApiResult.Success("u_demo"), logInThroughSdk(server.store()))
        val sdk = SdkManager.getInstance()
        assertTrue(sdk.isUserLoggedIn())
        // status is fetched twice here, once for the check and once for the failure message.
        assertTrue(status(sdk), "SSOLoggedIn(userId=u_demo)" in status(sdk))

        var loggedOut: Any? = null
        // logout also reports through a callback. The wait ends as soon as any result arrives, and
        // the check after it requires a Success.
        sdk.logout { loggedOut = it }
        waitFor { loggedOut != null }
        assertTrue(loggedOut.toString(), loggedOut is ApiResult.Success<*>)
        assertFalse(sdk.isUserLoggedIn())
        assertTrue(status(sdk), "Guest" in status(sdk))
    }
}
