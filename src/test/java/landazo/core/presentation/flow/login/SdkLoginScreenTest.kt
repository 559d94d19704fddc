package landaZo.core.presentation.flow.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.core.view.descendants
import app.res.ResourceIds
import app.res.StringRes
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.SharedPreferencesProvider
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.field
import java.net.HttpURLConnection
import java.net.URL

/** The SDK's login screen, opened as the login use case opens it, shows the spot's connect options and logs in through one. */
@RunWith(RobolectricTestRunner::class)
class SdkLoginScreenTest {

    companion object {
        /** Before the Application starts, which points the SDK at this URL. */
        @BeforeClass
        @JvmStatic
        fun startStandInServer() = StandInSdk.start(server)

        val server = StandInServer()
    }

    @Test
    fun theScreenShowsItsTitleAndTheSpotsNetworks() {
        val app = RuntimeEnvironment.getApplication()
        // A device's network reaches the internet; Robolectric's has no capabilities until set.
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        // The login use case opens it from the screen the user is on.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.Companion.start(host, "1000")
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = login.findViewById<RecyclerView>(ResourceIds.list)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertFalse(login.isFinishing)
        assertTrue(login.findViewById<TextView>(ResourceIds.footerText)!!.text.contains(app.applicationInfo.loadLabel(app.packageManager)))
        // The spot's connect networks (social login on in its config) show as one button each.
        val buttons = list!!.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertEquals(listOf(StringRes.facebookTitle, StringRes.googleTitle, StringRes.twitterTitle).map(app::getString), buttons)
    }

    @Test
    fun aNetworksSignInPageSendsTheBrowserBackToTheScreenWhichLogsTheGuestIn() {
        val app = StandInSdk.goOnline()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.Companion.start(host, "1000")
        val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val list = screen.get().findViewById<RecyclerView>(ResourceIds.list)!!
        assertTrue(StandInSdk.waitFor { list.childCount == 3 })
        val token = SharedPreferencesProvider(app).getAuthToken()!!.removePrefix("Bearer ")
        assertEquals(false, server.store().sdkMe(token).field("registered"))

        // The user picks a network: its sign-in page opens in the browser, which signs in and follows the redirect.
        list.getChildAt(0).performClick()
        assertTrue(StandInSdk.waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null })
        val page = URL(shadowOf(screen.get()).nextStartedActivity.data.toString()).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        assertEquals(302, page.responseCode)
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest hands the callback to this screen, which is on top and takes it as a new intent.
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(callback, 0)!!.activityInfo.name)
        screen.newIntent(callback).pause().resume()

        assertTrue(StandInSdk.waitFor { screen.get().isFinishing })
        assertEquals(true, SharedPreferencesProvider(app).getUser()?.registered)
        assertEquals("facebook", (server.store().sdkMe(token).field("user_name") as String).substringBefore("_"))
        assertEquals(true, server.store().sdkMe(token).field("registered"))
    }
}
