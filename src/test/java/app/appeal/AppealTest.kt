/*
 * Follows a rejected comment from its status screen to a filed appeal, against a StandInServer.
 * The test logs in through the SDK, creates a comment directly in the server's store and blocks
 * it, then opens the host comments activity. From there it sends the SDK to the comment's status
 * screen, taps the appeal link, picks the first reason, submits, and reads the appeal back from
 * the server's event log. Each UI step is awaited with waitFor, because fragments and network
 * results arrive asynchronously.
 */
package app.appeal

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.reportreasons.ReportReasonsFragment
import app.res.ResourceIds
import app.res.StringRes
import app.seltetor.SelteTorFragment
import app.settings.SettingsMapper
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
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
import preferences.SharedPreferencesProvider
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.field
import testing.StandInSdk.json
import testing.StandInSdk.waitFor

/** A comment the moderator rejected: its status screen offers an appeal, and the appeal chosen there reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppealTest {

    /**
     * One server serves the whole class; it starts before the tests and stops after them.
     */
    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun aRejectedCommentShowsItsStatusAndItsAppealReachesTheStandIn() {
        // goOnline returns the application Context used below for preferences and intents.
        val app = StandInSdk.goOnline()
        val prefs = SharedPreferencesProvider(app)
        val store = server.store()
        // Login must succeed before the token is read, and !! fails the test if no token was
        // saved.
        assertEquals(ApiResult.Success("u_demo"), StandInSdk.logInThroughSdk(store))
        val token = prefs.getAuthToken()!!
        // Creates the comment on post "1000" with the saved token. Its id is needed to block it
        // and, later, to match the filed appeal.
        val id = store.sdkCreate(token, "1000", json("""{"content":[{"type":"text","text":"My honest take on it"}]}""")).field("id") as String
        // Blocking the comment is what makes the status screen show the rejected title and offer
        // an appeal.
        store.block("1000", id)

        // The host's comments screen (it reads the conversation), then the SDK's route to the comment's status screen.
        val activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java, Intent(app, LandazoCommentsActivity::class.java)
            .putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)).setup().get()
        // Seeing the conversation's text proves the activity has loaded post 1000 before
        // navigation starts.
        assertTrue(waitFor { (activity.window.decorView as ViewGroup).descendants.any { it is TextView && it.text.toString() == "Track 3 is the one." } })
        // single() fails if the activity hosts no navigation fragment, or more than one.
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        // The screen on display is taken as the last child fragment of the navigation flow.
        fun screen(): Fragment? = flow.childFragmentManager.fragments.lastOrNull()
        // Options built mostly from defaults, to go into the status screen's arguments.
        val options = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
        // Navigation goes through the activity-scoped NavigationViewModel rather than by adding
        // the fragment directly.
        ViewModelProvider(activity)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(
            ScreenDirection.SelteTor(SelteTorFragment.Arguments("1000", options, id, CommentStatus.Blocked))))

        // The status, and the appeal offered once the stand-in says the comment can be appealed.
        assertTrue(waitFor { screen() is SelteTorFragment && screen()!!.view != null })
        // The wait above ensures the view exists, so requireView does not throw here.
        val status = screen()!!.requireView()
        assertEquals(app.getString(StringRes.commentRejectedTitle), status.findViewById<TextView>(ResourceIds.statusText)!!.text.toString())
        val appeal = status.findViewById<TextView>(ResourceIds.appealDescriptionTv)!!
        // The appeal link is clickable only once the server reports that the comment can be
        // appealed. The wait requires the text to be shown, to be Spanned, and to carry at least
        // one ClickableSpan.
        assertTrue(waitFor { appeal.isShown && appeal.text is Spanned && (appeal.text as Spanned).getSpans(0, appeal.text.length, ClickableSpan::class.java).isNotEmpty() })
        (appeal.text as Spanned).getSpans(0, appeal.text.length, ClickableSpan::class.java).single().onClick(appeal)

        // The appeal form lists the stand-in's reasons; one is picked and submitted.
        assertTrue(waitFor { screen() is ReportReasonsFragment && (screen()!!.view as ViewGroup?)?.descendants
            ?.filterIsInstance<RecyclerView>()?.firstOrNull()?.childCount == 2 })
        // The wait above confirmed the reasons list has two rows before the form is used.
        val form = screen()!!.requireView() as ViewGroup
        // Clicking the first row selects its reason. The submit button is enabled only after a
        // selection, hence the wait that follows.
        form.descendants.filterIsInstance<RecyclerView>().first().getChildAt(0).performClick()
        waitFor { form.findViewById<View>(ResourceIds.btnSubmit)!!.isEnabled }
        form.findViewById<View>(ResourceIds.btnSubmit)!!.performClick()

        // Appeals are picked out of the server's event log by their event name.
        fun appeals() = store.events().filter { it.get("event").asString == "sdk_appeal" }
        assertTrue(waitFor { appeals().isNotEmpty() })
        // single() also checks that exactly one appeal was filed.
        val filed = appeals().single().getAsJsonObject("appeal")
        assertEquals(id, filed.get("message_id").asString)
        // The reason of the first row has to arrive as "not_offensive".
        assertEquals("not_offensive", filed.get("reason").asString)
    }
}
