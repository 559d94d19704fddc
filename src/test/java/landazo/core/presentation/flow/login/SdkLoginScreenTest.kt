package landaZo.core.presentation.flow.login

import android.app.Activity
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
import stubs.server.StandInServer

/** The SDK's login screen, opened as the login use case opens it, shows the spot's connect options. */
@RunWith(RobolectricTestRunner::class)
class SdkLoginScreenTest {

    companion object {
        /** Before the Application starts, which points the SDK at this URL. */
        @BeforeClass
        @JvmStatic
        fun startStandInServer() {
            val server = StandInServer()
            server.start(0)
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }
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
}
