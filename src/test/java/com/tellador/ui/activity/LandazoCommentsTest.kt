package com.tellador.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tellador.R
import conversation.ConversationFragment
import landaZo.core.view.typingview.RealTimeLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import testing.StandInSdk.texts

/** A mixtape's comments screen: the SDK's pre-conversation of the stand-in's comments, then "show comments". */
@RunWith(RobolectricTestRunner::class)
class LandazoCommentsTest {

    companion object {
        private val server = StandInServer()

        /** Before the Application starts, which points the SDK at the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server.start(0)
            System.setProperty("tellador.api.url", server.baseUrl())
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = server.stop()
    }

    /** Runs the main looper until [shown] holds (the SDK's calls run on other threads). */
    private fun waitFor(activity: FragmentActivity, what: String, shown: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) return
            Thread.sleep(50)
        }
        throw AssertionError("$what not shown; texts: ${texts(activity.window.decorView)}")
    }

    @Test
    fun preConversationListsTheMixtapesCommentsAndShowCommentsOpensTheConversation() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device online: Robolectric's active network starts without the internet capability.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The seeded comments of post 1000 (stubs/data/catalogue.json).
        val intent = Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)
            .putExtra(LandazoCommentsActivity.TITLE_EXTRA, "Mixtape")
            .putExtra(LandazoCommentsActivity.URL_EXTRA, server.baseUrl() + "mixtape/1000")
        val activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java, intent).setup().visible().get()

        waitFor(activity, "the pre-conversation's top comment") { "Track 3 is the one." in texts(activity.window.decorView) }
        val showComments = activity.findViewById<TextView>(R.id.conversationButton)!!
        assertTrue(showComments.isShown)

        showComments.performClick()
        val navigation = activity.supportFragmentManager.findFragmentById(R.id.landazo)!!
        waitFor(activity, "the full conversation") {
            navigation.childFragmentManager.fragments.any { f: Fragment -> f is ConversationFragment && f.isResumed }
        }
        val conversation = navigation.childFragmentManager.fragments.first { it is ConversationFragment }
        waitFor(activity, "the full conversation's comments") { "Track 3 is the one." in texts(conversation.requireView()) }
    }

    /** The typing indicator's drag: a finger speeding up carries the view on by its speed (4 px/ms here), past the finger. */
    @Test
    fun aDragOfTheTypingIndicatorAddsTheFingersSpeed() {
        val layout = RealTimeLayout(RuntimeEnvironment.getApplication())
        val at = SystemClock.uptimeMillis()
        fun touch(action: Int, ms: Long, x: Float) = layout.onTouchEvent(MotionEvent.obtain(at, at + ms, action, x, 5f, 0))
        // The events are in the view's own coordinates: the finger at 10, then at 60 while the view is at 10.
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        touch(MotionEvent.ACTION_MOVE, 10, 10f)
        touch(MotionEvent.ACTION_MOVE, 20, 50f)
        assertEquals(64f, layout.x, 0.5f)
    }
}
