package conversation

import android.content.Intent
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.conversation.SortByItem
import app.res.SdkManager
import com.google.gson.JsonObject
import com.tellador.R
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk.texts
import testing.StandInSdk
import testing.StandInSdk.field

/** The full conversation of a mixtape, with an SDK user logged in: vote, report, sort, filter tab, polling, its spacing and its restart in the foreground, an empty one, paging, a deleted comment with a reply. */
@RunWith(RobolectricTestRunner::class)
class ConversationActionsTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startStandIn() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stopStandIn() = server.stop()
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
        // The SDK's SSO, as the app's renewal runs it: the SDK's code A, the app server's code B for the demo user.
        assertEquals(ApiResult.Success("u_demo"), StandInSdk.logInThroughSdk(store))
        val sdk = SdkManager.getInstance()
        val app = StandInSdk.goOnline()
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
        fun top() = texts(list.children.first { it.findViewById<View>(R.id.textContentLayout) != null })
        fun read() = store.sdkRead(token, null, "1000", JsonObject()).field("conversation")!!.field("comments") as List<*>

        // A vote: the like of the top comment reaches the stand-in, and its count goes from 2 to 3.
        row("Track 3 is the one.").findViewById<View>(R.id.cbLike)!!.performClick()
        assertTrue(StandInSdk.waitFor { read().first { it!!.field("id") == "m1" }!!.field("rank")!!.field("ranked_by_current_user") == 1 })
        assertEquals("3", row("Track 3 is the one.").findViewById<TextView>(R.id.likesCount)!!.text.toString())

        // A sort change: newest first puts the latest comment on top (best put the most liked).
        assertTrue("Track 3 is the one." in top())
        val sort = view.findViewById<Spinner>(R.id.sortSpinner)!!
        sort.setSelection((0 until sort.adapter.count).first { (sort.adapter.getItem(it) as SortByItem).option == OWConversationSortOption.NEWEST })
        assertTrue(StandInSdk.waitFor { "Need this on vinyl." in top() })

        // A filter tab: "most discussed" lists only the comments with replies; "all" lists them all again.
        fun tab(id: String) = view.findViewById<View>(R.id.filterTabs)!!.findViewById<View>(id.hashCode())
        StandInSdk.waitFor { tab("most_discussed")?.isShown == true }
        tab("most_discussed")!!.performClick()
        assertTrue(StandInSdk.waitFor { "Track 3 is the one." in top() && list.children.none { "Need this on vinyl." in texts(it) } })
        tab("all")!!.performClick()
        assertTrue(StandInSdk.waitFor { list.children.any { "Need this on vinyl." in texts(it) } })

        // A report: the comment's menu, its report item, the reasons screen, a reason, submit.
        row("Need this on vinyl.").findViewById<View>(R.id.moreComments)!!.performClick()
        var items: ListView? = null
        StandInSdk.waitFor { items = WindowManagerGlobal.getInstance().windowViews.flatMap { (it as ViewGroup).descendants }.filterIsInstance<ListView>().firstOrNull(); items != null }
        items!!.performItemClick(null, (0 until items!!.adapter.count).first { (items!!.adapter.getItem(it) as MenuItem).title == app.getString(R.string.report) }, 0)
        var started: Intent? = null
        StandInSdk.waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        val reasons = Robolectric.buildActivity(NavigationActivity::class.java, started).setup().visible().get()
        StandInSdk.waitFor { "Spam" in texts(reasons.window.decorView) }
        (reasons.window.decorView as ViewGroup).descendants.filterIsInstance<RadioButton>().first().performClick()
        reasons.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertTrue(StandInSdk.waitFor { store.sdkRead(token, null, "1000", JsonObject()).field("reported_comments")!!.field("m5") == true })

        // Realtime: a comment another user posts on the stand-in reaches the conversation by polling (its count).
        store.signup(mapOf("username" to "kim", "email" to "kim@example.com", "password" to "kim12345"))
        val kim = StandInSdk.sso(store, "kim", "kim12345")
        store.sdkCreate(kim, "1000", StandInSdk.json("{\"content\":[{\"type\":\"text\",\"text\":\"Fresh from kim\"}]}"))
        assertTrue(StandInSdk.waitFor(20000) { view.findViewById<TextView>(R.id.textCommentsCount)!!.text == "6" })
        // The comment itself waits behind the live indicator; a tap on the indicator puts it in the list.
        val indicator = view.findViewById<View>(R.id.liveIndicator)!!
        assertTrue(StandInSdk.waitFor { indicator.isShown })
        assertTrue(list.children.none { "Fresh from kim" in texts(it) })
        val at = SystemClock.uptimeMillis()
        indicator.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        indicator.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(StandInSdk.waitFor { list.children.any { "Fresh from kim" in texts(it) } })

        // The polls come as far apart as the stand-in's next_fetch says (5 s after its timestamp), not faster.
        val polls = mutableListOf<Long>()
        StandInSdk.waitFor(20000) { store.lastPoll(token, "1000")?.let { if (it != polls.lastOrNull()) polls += it }; polls.size >= 3 }
        assertTrue("$polls", polls.size >= 3 && polls.zipWithNext { a, b -> b - a }.all { it in 4900..8000 })

        // The app in the background stops the polls; back in the foreground, they start again.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        val stopped = store.lastPoll(token, "1000")
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertTrue(StandInSdk.waitFor { store.lastPoll(token, "1000") != stopped })

        // A post without comments: the full conversation shows its empty state.
        val empty = open(2000)
        StandInSdk.waitFor { empty.supportFragmentManager.findFragmentById(R.id.landazo) != null }
        ViewModelProvider(empty)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(ScreenDirection.Conversation(
            ConversationArguments("2000", (conversation as ConversationFragment).conversationOptions))))
        assertTrue(StandInSdk.waitFor { empty.findViewById<View>(R.id.clEmptyConversation)?.isShown == true })

        // Paging: a post with more comments than a page (16); scrolled down to its end, the list shows the second page.
        repeat(20) { store.sdkCreate(kim, "3000", StandInSdk.json("{\"content\":[{\"type\":\"text\",\"text\":\"Page comment ${it + 1}\"}]}")); Thread.sleep(2) }
        val paged = open(3000)
        StandInSdk.waitFor { paged.supportFragmentManager.findFragmentById(R.id.landazo) != null }
        ViewModelProvider(paged)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(ScreenDirection.Conversation(
            ConversationArguments("3000", (conversation as ConversationFragment).conversationOptions))))
        var pages: RecyclerView? = null
        StandInSdk.waitFor {
            pages = paged.supportFragmentManager.findFragmentById(R.id.landazo)!!.childFragmentManager.fragments
                .firstOrNull { it is ConversationFragment && it.isResumed }?.view?.findViewById(R.id.commentsList)
            pages?.let { "Page comment 20" in texts(it) } == true
        }
        assertTrue("Page comment 1" !in texts(pages!!))
        // A small scroll at the top asks for no second page.
        val rows = pages!!.adapter!!.itemCount
        pages!!.scrollBy(0, 10)
        StandInSdk.waitFor(2000) { pages!!.adapter!!.itemCount != rows }
        assertEquals(rows, pages!!.adapter!!.itemCount)
        assertTrue(StandInSdk.waitFor { pages!!.scrollBy(0, pages!!.height); "Page comment 1" in texts(pages!!) })

        // A comment deleted after it got a reply stays as an empty placeholder: the conversation still opens and shows the reply.
        val gone = store.sdkCreate(token, "4000", StandInSdk.json("{\"content\":[{\"type\":\"text\",\"text\":\"Soon gone\"}]}")).field("id")
        store.sdkCreate(kim, "4000", StandInSdk.json("{\"parent_id\":\"$gone\",\"content\":[{\"type\":\"text\",\"text\":\"Kid reply\"}]}"))
        store.sdkDelete(token, null, "4000", StandInSdk.json("{\"message_id\":\"$gone\"}"))
        val placeholder = open(4000)
        StandInSdk.waitFor { placeholder.supportFragmentManager.findFragmentById(R.id.landazo) != null }
        ViewModelProvider(placeholder)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(ScreenDirection.Conversation(
            ConversationArguments("4000", (conversation as ConversationFragment).conversationOptions))))
        assertTrue(StandInSdk.waitFor {
            placeholder.supportFragmentManager.findFragmentById(R.id.landazo)!!.childFragmentManager.fragments
                .firstOrNull { it is ConversationFragment && it.isResumed }?.view?.findViewById<RecyclerView>(R.id.commentsList)?.let { "Kid reply" in texts(it) } == true
        })
    }
}
