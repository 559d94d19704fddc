package app.commentcreation

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.comment.ui.CommentCreationArguments
import app.content.ModelSpan
import app.realtime.CloudinaryUploader
import app.res.ConversationOptions
import app.res.ResourceIds
import com.tellador.R
import conversation.ConversationFragment
import app.settings.SettingsMapper
import com.google.gson.JsonObject
import com.bumptech.glide.request.Request
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Content
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.sample.ui.ScreenDirection
import landaZo.core.view.CommentCreationErrorView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import result.ApiResult
import stubs.server.ImageUploadHandler
import stubs.server.StandInServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import testing.StandInSdk
import testing.StandInSdk.field
import testing.StandInSdk.texts
import testing.StandInSdk.waitFor

/** A logged-in SDK user posts a comment from the creation screen (not a blank one), replies to it, edits it, posts one with a mention and an image (shown in its row), and one that moderation rejects. */
@RunWith(RobolectricTestRunner::class)
class CommentCreationTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            StandInSdk.start(server)
            System.setProperty(CloudinaryUploader.UPLOAD_URL_PROPERTY, server.baseUrl() + "upload/")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private val options: ConversationOptions = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)
    private lateinit var activity: LandazoCommentsActivity
    private fun flow() = activity.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single().childFragmentManager

    /** The creation screen as the SDK's navigation opens it in the host's comments screen of post 1000. */
    private fun open(action: UserActionEventType, reply: ReplyCommentInfo? = null, edit: EditCommentInfo? = null): Fragment {
        val direction = ScreenDirection.CommentCreation(CommentCreationArguments("1000", options, action, null, reply, edit, false))
        assertTrue(waitFor { flow().fragments.none { it is CommentCreationFragment } }) // the one just posted from has closed
        ViewModelProvider(activity)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(direction))
        assertTrue(waitFor { flow().fragments.lastOrNull() is CommentCreationFragment && flow().fragments.last().view != null })
        return flow().fragments.last()
    }

    /** The stand-in's comments of post 1000 under [parent] (top level when null), as the SDK user [token] reads them. */
    private fun comments(token: String, parent: String? = null): List<*> =
        server.store().sdkRead(token, null, "1000", JsonObject().apply { addProperty("parent_id", parent) })
            .field("conversation")!!.field("comments") as List<*>

    private fun input(screen: Fragment) = screen.requireView().findViewById<EditText>(ResourceIds.inputText)!!

    private fun text(comment: Any?) = (comment!!.field("content") as List<*>)[0]!!.field("text")

    /** Types [text] into the open screen and taps post; answers whether post was enabled. */
    private fun post(screen: Fragment, text: String): Boolean {
        input(screen).setText(text)
        val send = screen.requireView().findViewById<View>(ResourceIds.sendButton)!!
        waitFor(2000) { send.isEnabled }
        if (send.isEnabled) send.performClick()
        return send.isEnabled
    }

    @Test
    fun aCommentIsPostedRepliedToEditedAndOneCarriesAMentionAndAnImage() {
        // The user logs in through the SDK's own SSO, then opens the host's comments screen.
        assertEquals(ApiResult.Success("u_demo"), StandInSdk.logInThroughSdk(server.store()))
        val app = RuntimeEnvironment.getApplication()
        val token = SharedPreferencesProvider(app).getAuthToken()!!
        activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java,
            Intent(app, LandazoCommentsActivity::class.java).putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, 1000)).setup().visible().get()

        // From the full conversation's composer: the creation screen opens (a blank text keeps Post disabled), and the
        // posted comment shows in the list.
        assertTrue(waitFor { activity.findViewById<View>(R.id.conversationButton)?.isShown == true })
        activity.findViewById<View>(R.id.conversationButton)!!.performClick()
        val conversation = { flow().fragments.filterIsInstance<ConversationFragment>().firstOrNull { it.isResumed }?.view }
        assertTrue(waitFor { conversation()?.findViewById<View>(ResourceIds.composerInput)?.isShown == true })
        conversation()!!.findViewById<View>(ResourceIds.composerInput)!!.performClick()
        assertTrue(waitFor { flow().fragments.lastOrNull() is CommentCreationFragment && flow().fragments.last().view != null })
        val screen = flow().fragments.last()
        assertFalse(post(screen, "   "))
        assertTrue(post(screen, "First from the creation screen"))
        assertTrue(waitFor { comments(token).any { text(it) == "First from the creation screen" } })
        assertTrue(waitFor { conversation()?.let { "First from the creation screen" in texts(it.findViewById<View>(R.id.commentsList)!!) } == true })
        val first = comments(token).first { text(it) == "First from the creation screen" }!!.field("id") as String

        // A reply: posted with its parent.
        val reply = open(UserActionEventType.REPLY_COMMENT, ReplyCommentInfo(first, "1000", "demo", "First from the creation screen", null, 1))
        assertTrue(post(reply, "A reply to the first"))
        assertTrue(waitFor { comments(token, first).any { text(it) == "A reply to the first" } })

        // An edit: the screen starts from the comment's text; a changed text replaces it.
        val edit = open(UserActionEventType.EDIT_COMMENT, edit = EditCommentInfo(null,
            listOf(Content(id = "$first-t", text = "First from the creation screen", type = ContentType.TEXT)), first, null, CommentStatus.Approved))
        assertEquals("First from the creation screen", input(edit).text.toString())
        assertTrue(post(edit, "First, edited"))
        assertTrue(waitFor { comments(token).any { it!!.field("id") == first && text(it) == "First, edited" } })

        // A mention and an image: "@" and a term list the users the code's mention source finds (comment/related, by
        // message id); the one chosen becomes a span. The picked image goes up through the signed upload.
        val media = open(UserActionEventType.ADD_COMMENT)
        assertFalse(post(media, "   "))
        input(media).text!!.clear()
        input(media).text!!.append("See @$first")
        val mentions = media.requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)!!
        assertTrue(waitFor { mentions.childCount > 0 })
        mentions.getChildAt(0).performClick()
        assertTrue(waitFor { input(media).text!!.getSpans(0, input(media).length(), ModelSpan::class.java).size == 1 })
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
        ViewModelProvider(media, (media as CommentCreationFragment).viewModelFactory)[CommentCreationPresenter::class.java]
            .uploadImage("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()), "picked-1")
        assertTrue(waitFor { ImageUploadHandler.IMAGES.containsKey("picked-1") })
        waitFor(1000) { false } // the host's answer reaches the presenter just after the host stored the image
        media.requireView().findViewById<View>(ResourceIds.sendButton)!!.performClick()
        val writer = comments(token).first { it!!.field("id") == first }!!.field("user_id")
        assertTrue(waitFor { comments(token).any { c -> (c!!.field("content") as List<*>).let { items ->
            items.any { it!!.field("type") == "user-mention" && it.field("userId") == writer } && items.any { it!!.field("type") == "image" && it.field("imageId") == "picked-1" } } } })
        // Its row in the conversation shows the picture, loaded from the image host.
        fun loaded(v: View): Boolean = (v.id == ResourceIds.contentImage && v.isShown && (v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true) ||
            (v is ViewGroup && (0 until v.childCount).any { loaded(v.getChildAt(it)) })
        assertTrue(waitFor { conversation()?.let { loaded(it) } == true })

        // A text the stand-in's word filter rejects: kept as blocked, and the author's list shows it with its status label.
        assertTrue(post(open(UserActionEventType.ADD_COMMENT), "Get free money here"))
        assertTrue(waitFor { comments(token).any { text(it) == "Get free money here" && it!!.field("status") == "blocked" } })
        assertTrue(waitFor { conversation()?.let { texts(it.findViewById<View>(R.id.commentsList)!!) }.orEmpty().let { shown ->
            "Get free money here" in shown && shown.any { it.startsWith("Rejected") } } })
    }

    /** The screen's error row, taken off the window and put back (as a list or a returning screen does), still shows an error. */
    @Test
    fun theErrorRowShowsAnErrorAfterItIsDetachedAndAttachedAgain() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val error = CommentCreationErrorView(ContextThemeWrapper(host, app.res.R.style.LightTheme))
        val content = host.findViewById<ViewGroup>(android.R.id.content)!!
        content.addView(error)
        content.removeView(error)
        content.addView(error)
        error.showError("Could not post")
        assertEquals("Could not post", error.findViewById<TextView>(ResourceIds.errorText)!!.text.toString())
    }
}
