package com.tellador.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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

/** A mixtape's comments screen: the SDK's pre-conversation, then the full conversation, of the stand-in's comments. */
@RunWith(RobolectricTestRunner::class)
class LandazoCommentsTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server.start(0)
            System.setProperty("tellador.api.url", server.baseUrl())
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [text] is shown (the SDK's calls run on other threads). */
    private fun waitFor(activity: FragmentActivity, text: String): List<String> {
        val end = System.currentTimeMillis() + 15000
        var shown = emptyList<String>()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (shown.any { it.contains(text) }) return shown
            Thread.sleep(50)
        }
        fun dump(v: View, d: String) { println(d + v.javaClass.simpleName + " " + (if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" } else "") + " vis=" + v.visibility + " " + v.width + "x" + v.height + (if (v is TextView) " '" + v.text + "'" else "")); if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$d  ") }
        dump(activity.window.decorView, "")
        throw AssertionError("\"$text\" not shown; shown: $shown; fragments: " +
            activity.supportFragmentManager.fragments.map { f: Fragment -> f.javaClass.name + f.childFragmentManager.fragments })
    }

    @Test
    fun preConversationThenFullConversationShowTheMixtapesComments() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device online: Robolectric's active network starts without the internet capability.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val intent = Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)
            .putExtra(LandazoCommentsActivity.TITLE_EXTRA, "Mixtape")
            .putExtra(LandazoCommentsActivity.URL_EXTRA, server.baseUrl() + "mixtape/1000")
        val activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java, intent).setup().get()

        val pre = waitFor(activity, "Track 3 is the one.")
        println("PRE " + pre)
        val show = activity.findViewById<View>(com.tellador.R.id.conversationButton)!!
        println("BUTTON vis=" + show.visibility + " " + (show as TextView).text)
        show.performClick()
        val full = waitFor(activity, "Need this on vinyl.")
        println("FULL " + full)
        println("FRAGS " + activity.supportFragmentManager.fragments.map { f: Fragment -> f.javaClass.name + f.childFragmentManager.fragments })
    }
}
