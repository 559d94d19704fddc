package conversation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import com.google.gson.JsonObject
import com.tellador.R
import com.tellador.ui.activity.LandazoCommentsActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.res.SdkManager
import landaZo.common.api.model.StartSSOResponse
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.field

/** The full conversation of a mixtape, with an SDK user logged in: vote, report, sort, polling, and an empty one. */
@RunWith(RobolectricTestRunner::class)
class ConversationActionsTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startStandIn() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stopStandIn() = server.stop()
    }

    private fun dump(v: View, depth: Int = 0) {
        val id = if (v.id != View.NO_ID) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else "-"
        System.err.println("DUMP " + "  ".repeat(depth) + v.javaClass.simpleName + " " + id + " vis=" + v.visibility +
            (if (v is TextView) " '" + v.text + "'" else ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The host's comments screen of [post]; "show comments" opens the full conversation. */
    private fun open(post: Int): FragmentActivity {
        val app = StandInSdk.goOnline()
        val intent = Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, post)
            .putExtra(LandazoCommentsActivity.URL_EXTRA, server.baseUrl() + "mixtape/$post")
        return Robolectric.buildActivity(LandazoCommentsActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun votesReportsSortsAndPollsTheFullConversation() {
        val store = server.store()
        // The start's activation found Robolectric's network offline; once online, it runs again.
        val sdk = SdkManager.getInstance()
        StandInSdk.waitFor { sdk.coroutineScope.ssoJob?.isCompleted == true }
        val app = StandInSdk.goOnline()
        val checked = sdk.coroutineScope.ssoJob
        sdk.activateSpot("sp_YOUR_SPOT_ID")
        StandInSdk.waitFor { sdk.coroutineScope.ssoJob.let { it !== checked && it?.isCompleted == true } }
        // The SDK's SSO, as the app's renewal runs it: the SDK's code A, the app server's code B for the demo user.
        var done: Any? = null
        sdk.requestAuthCode(null) { started ->
            val codeA = ((started as ApiResult.Success<*>).data as StartSSOResponse).codeA
            sdk.completeSso(store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token") as String, codeA).field("code_b") as String) { done = it }
        }
        StandInSdk.waitFor { done != null }
        val token = sdk.sharedPreferencesProvider.getAuthToken()!!

        val activity = open(1000)
        StandInSdk.waitFor { activity.findViewById<View>(R.id.conversationButton)?.isShown == true }
        activity.findViewById<View>(R.id.conversationButton)!!.performClick()
        val navigation = activity.supportFragmentManager.findFragmentById(R.id.landazo)!!
        var conversation: Fragment? = null
        StandInSdk.waitFor {
            conversation = navigation.childFragmentManager.fragments.firstOrNull { it is ConversationFragment && it.isResumed }
            conversation != null && "Track 3 is the one." in texts(conversation!!.requireView())
        }
        val view = conversation!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.commentsList)!!
        fun row(text: String) = list.children.first { text in texts(it) }
        fun read() = store.sdkRead(token, null, "1000", JsonObject()).field("conversation")!!.field("comments") as List<*>

        // A vote: the like of the top comment reaches the stand-in, and its count goes from 2 to 3.
        row("Track 3 is the one.").findViewById<View>(R.id.cbLike)!!.performClick()
        StandInSdk.waitFor { (read()[0]!!.field("rank")!!.field("ranked_by_current_user")) == 1 }
        System.err.println("DBG read " + read())
        System.err.println("DBG likes " + row("Track 3 is the one.").findViewById<TextView>(R.id.likesCount)!!.text)

        // A report: the comment's menu, its report item, a reason, submit.
        row("Track 3 is the one.").findViewById<View>(R.id.moreComments)!!.performClick()
        StandInSdk.waitFor { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu()!!
        System.err.println("DBG menu " + (0 until menu.menu.size()).map { menu.menu.getItem(it).title })
        val report = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == app.getString(R.string.report) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(report)
        StandInSdk.waitFor(3000) { false }
        for (f in navigation.childFragmentManager.fragments) System.err.println("DBG fragment " + f)
        dump(activity.window.decorView)
    }
}
