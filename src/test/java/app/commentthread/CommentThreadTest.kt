package app.commentthread

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.commentcreation.CommentCreationFragment
import app.res.ResourceIds
import app.settings.SettingsMapper
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk.texts
import testing.StandInSdk
import testing.StandInSdk.field
import testing.StandInSdk.json
import testing.StandInSdk.waitFor

/** A comment's thread screen lists the comment and its replies, loads more of them, and shows a reply posted from its reply action. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // a comment row of the plain SDK layouts is ~470dp tall; the thread shows several
class CommentThreadTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun content(text: String) = "\"content\":[{\"type\":\"text\",\"text\":\"$text\"}]"

    @Test
    fun theThreadListsTheCommentAndItsRepliesLoadsMoreAndShowsAReplyPostedFromIt() {
        val app = StandInSdk.goOnline()
        val store = server.store()
        assertEquals(ApiResult.Success("u_demo"), StandInSdk.logInThroughSdk(store))
        // Seeded by another session of the same user: the comment and six replies, newest last.
        val token = StandInSdk.sso(store)
        val comment = store.sdkCreate(token, "2000", json("{${content("Opening the thread")}}")).field("id") as String
        for (reply in listOf("Reply 1", "Reply 2", "Reply 3", "Reply 4", "Reply 5", "Reply 6")) {
            store.sdkCreate(token, "2000", json("{${content(reply)},\"parent_id\":\"$comment\"}"))
            Thread.sleep(2)
        }

        // The host's comments screen, then the SDK's route to the comment's thread.
        val activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java,
            Intent(app, LandazoCommentsActivity::class.java).putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 2000)).setup().visible().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is NavigationFragment } }
        val options = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
        ViewModelProvider(activity)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(
            ScreenDirection.CommentThread(CommentThreadFragment.Arguments("2000", options, comment, false))))
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        fun top(): Fragment? = flow.childFragmentManager.fragments.lastOrNull { it.isResumed }
        assertTrue(waitFor { top() is CommentThreadFragment })
        val thread = top() as CommentThreadFragment
        assertTrue("thread shows: ${texts(thread.requireView())}", waitFor {
            texts(thread.requireView()).containsAll(listOf("Opening the thread", "Reply 6", "Reply 2"))
        })
        assertFalse("Reply 1" in texts(thread.requireView()))
        // The row after the shown replies loads the next page of them.
        val rows = thread.requireView().findViewById<RecyclerView>(ResourceIds.collapsibleListRecycler)!!
        rows.getChildAt(rows.childCount - 1).performClick()
        assertTrue("thread shows: ${texts(thread.requireView())}", waitFor { "Reply 1" in texts(thread.requireView()) })

        // The comment row's reply action opens the creation screen; the posted reply shows in the thread.
        thread.requireView().findViewById<View>(ResourceIds.buttonReply)!!.performClick()
        assertTrue(waitFor { top() is CommentCreationFragment })
        val creation = top()!!.requireView()
        creation.findViewById<EditText>(ResourceIds.inputText)!!.setText("Replied from the thread")
        waitFor { creation.findViewById<View>(ResourceIds.sendButton)!!.isEnabled }
        creation.findViewById<View>(ResourceIds.sendButton)!!.performClick()
        assertTrue(waitFor { top() === thread })
        assertTrue("thread shows: ${texts(thread.requireView())}", waitFor {
            "Replied from the thread" in texts(thread.requireView())
        })
        // On the stand-in it is a reply to the comment.
        val read = store.sdkRead(token, null, "2000", json("{\"message_id\":\"$comment\",\"child_count\":10}"))
        val replies = ((read.field("conversation")!!.field("comments") as List<*>)[0]!!.field("replies") as List<*>)
        assertTrue(replies.any { (it!!.field("content") as List<*>)[0]!!.field("text") == "Replied from the thread" })
    }
}
