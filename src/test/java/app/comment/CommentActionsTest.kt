package app.comment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.DeleteAccountFragment
import app.reportreasons.ReportReasonsFragment
import app.res.ResourceIds
import app.seltetor.WebViewFragment
import app.settings.SettingsMapper
import com.tellador.ui.activity.LandazoCommentsActivity
import conversation.ConversationFragment
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.shadows.ShadowDialog
import preferences.SharedPreferencesProvider
import reportpopup.ReportPopupFragment
import reportreason.ReportReasonSubmitArguments
import reportscreen.ReportScreenState
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.field
import testing.StandInSdk.json
import testing.StandInSdk.waitFor

/**
 * A user logged in through the SDK's SSO acts on the comment rows of a mixtape's pre-conversation (share, author's web
 * page, mute, delete), then the SDK's routes open the report popup and the delete-account page.
 */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {

    companion object {
        /**
         * Started once before the class and stopped after it, so what earlier steps change on it
         * (mutes, deletions) stays for later steps.
         */
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only views currently shown count, so text in hidden rows or in screens behind the top one is
     * left out.
     */
    private fun texts(a: FragmentActivity) = views(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The comment row showing [text]: the nearest parent holding a menu button. */
    private fun row(a: FragmentActivity, text: String): View {
        // Shown or not, the first TextView holding exactly this text; first throws when none does.
        var v = views(a.window.decorView).first { it is TextView && it.text.toString() == text }
        // Climbs parents until one contains the menu button; a text outside any row climbs past
        // the window's root and fails.
        while (v.findViewById<View>(ResourceIds.moreComments) == null) v = v.parent as View
        return v
    }

    /** Opens the row's menu and picks [option]; the confirm dialog then answers yes. */
    private fun menu(a: FragmentActivity, text: String, option: String) {
        row(a, text).findViewById<View>(ResourceIds.moreComments)!!.performClick()
        // The menu is an AlertDialog with a list; waitFor polls until it is showing.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Options are matched by their text; a missing one fails with the options that were
        // offered.
        val at = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it).toString() == option }
            ?: throw AssertionError("no $option among " + (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(null, at, at.toLong())
        // Picking an item replaces the list dialog with a confirm dialog that has no list view;
        // its positive button then confirms.
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as AlertDialog).listView == null })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun open(post: Int): FragmentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LandazoCommentsActivity::class.java).putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, post)
        // setup takes the activity through create, start and resume, so its fragments are attached
        // before the test looks for views.
        return Robolectric.buildActivity(LandazoCommentsActivity::class.java, intent).setup().get()
    }

    private fun top(a: FragmentActivity): Fragment =
        a.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single().childFragmentManager.fragments.last()

    /** The post's conversation as the stand-in serves it to [token]'s user. */
    private fun read(token: String, post: String): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + "sdk/conversation/read").header("Authorization", "Bearer $token").header("x-post-id", post)
        .post("{}".toRequestBody()).build()).execute().body!!.string()

    @Test
    fun commentActionsReachTheStandIn() {
        val app = StandInSdk.goOnline()
        val store = server.store()
        val prefs = SharedPreferencesProvider(app)
        StandInSdk.logInThroughSdk(store)
        val token = prefs.getAuthToken()!!

        // Share: the stand-in's link goes to the share sheet.
        val tape = open(1000)
        // Waits for the seeded comment of post 1000 to show; on failure the message lists what was
        // shown.
        assertTrue(texts(tape).toString(), waitFor { "Track 3 is the one." in texts(tape) })
        row(tape, "Track 3 is the one.").findViewById<View>(ResourceIds.shareLayout)!!.performClick()
        var chooser: Intent? = null
        // Robolectric removes the started intent from its queue when it is read, so it is kept in
        // chooser at the first non-null poll.
        assertTrue(waitFor { shadowOf(tape).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        assertEquals(server.baseUrl() + "sdk/comment/1000/m1",
            chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Mute the top comment's author: the stand-in stops listing their comments to this user.
        menu(tape, "Track 3 is the one.", "Mute")
        // Checked through the server's read as this user, not through the screen.
        assertTrue(waitFor { "Track 3 is the one." !in read(token, "1000") })

        // A comment of one's own: tapping its author opens their page in the SDK's web page; delete removes it.
        val mine = store.sdkCreate(token, "1002", json("""{"content":[{"type":"text","text":"Mine to delete."}]}""")).field("id")
        val other = open(1002)
        assertTrue(texts(other).toString(), waitFor { "Mine to delete." in texts(other) })
        row(other, "Mine to delete.").findViewById<View>(ResourceIds.userName)!!.performClick()
        // Tapping the author's name pushes WebViewFragment; its view must exist before the WebView
        // inside can be found.
        assertTrue(waitFor { top(other) is WebViewFragment && top(other).view != null })
        val web = views(top(other).requireView()).filterIsInstance<WebView>().single()
        val me = store.sdkMe(token).field("user_id")
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.let { "module_name=user-profile" in it && "post_id=1002" in it && "user_id=$me" in it })
        // Tapping the screen's image view leaves the web page, and the comment shows again below
        // it.
        top(other).requireView().findViewById<View>(ResourceIds.imageView)!!.performClick()
        assertTrue(waitFor { top(other) !is WebViewFragment && "Mine to delete." in texts(other) })
        menu(other, "Mine to delete.", "Delete")
        assertTrue(waitFor { store.sdkStatus("1002", json("""{"message_id":"$mine"}""")).field("status") == "deleted" })
        assertTrue(waitFor { top(other) is ConversationFragment && top(other).isResumed })

        val nav = ViewModelProvider(other)[NavigationViewModel::class.java]
        // Built once with 127 as the eighth argument; the same options go to both screens opened
        // below.
        val options = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
        // Report popup: leaving a report with text asks first; "continue" goes back to the report.
        nav.sendEvent(NavigationAction.NavigateTo(ScreenDirection.ReportReasonSubmit(
            ReportReasonSubmitArguments("1002", options, ReportScreenState.CommentReport, "m6", null, false))))
        assertTrue(waitFor { top(other).view?.findViewById<EditText>(ResourceIds.etInput) != null })
        top(other).requireView().findViewById<EditText>(ResourceIds.etInput)!!.setText("Not about the music")
        // Going back with text typed shows the popup instead of leaving the screen.
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { top(other) is ReportPopupFragment && top(other).view?.findViewById<View>(ResourceIds.btnContinueReporting)?.isShown == true })
        top(other).requireView().findViewById<View>(ResourceIds.btnContinueReporting)!!.performClick()
        assertTrue(waitFor { top(other) is ReportReasonsFragment && top(other).isResumed })

        // The URL is only loaded and compared; the deletion itself is driven through the bridge
        // below.
        val page = server.baseUrl() + "sdk/pages/terms"
        // Delete account: only the page's "deleted" event ends the SDK session on the stand-in; a dialog tells so.
        nav.sendEvent(NavigationAction.NavigateTo(ScreenDirection.Profile(DeleteAccountFragment.Arguments("1002", options, page))))
        assertTrue(waitFor { top(other) is DeleteAccountFragment && top(other).view != null })
        val account = views(top(other).requireView()).filterIsInstance<WebView>().single()
        assertEquals(page, shadowOf(account).lastLoadedUrl)
        // Kept so that the dialog shown after deletion can be told apart from any earlier one.
        val before = ShadowDialog.getLatestDialog()
        // The fragment registers this object under the name AndroidBridge; the test calls it the
        // way the page's script would.
        val bridge = shadowOf(account).getJavascriptInterface("AndroidBridge") as DeleteAccountFragment.AccountDeleteBridge
        bridge.onDeleteAccount("cancelled")
        // A fixed one-second pause, since a condition that is always false never ends the wait
        // early; afterwards the session must still exist.
        waitFor(1000) { false }
        assertEquals(me, store.sdkMe(token).field("user_id"))
        bridge.onDeleteAccount("deleted")
        assertTrue(waitFor { runCatching { store.sdkMe(token) }.isFailure })
        assertTrue(waitFor { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } })
    }
}
