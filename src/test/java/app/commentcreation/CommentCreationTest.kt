package app.commentcreation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import app.comment.ui.CommentCreationArguments
import app.res.ConversationOptions
import app.res.ResourceIds
import app.settings.SettingsMapper
import com.google.gson.JsonObject
import java.time.Duration
import landaZo.core.domain.appenum.UserActionEventType
import com.tellador.ui.activity.LandazoCommentsActivity
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.NavigationViewModel
import landaZo.core.sample.ui.NavigationAction
import landaZo.core.presentation.navigation.args.NavigationArguments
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.SharedPreferencesProvider
import stubs.server.StandInServer

/** A logged-in SDK user posts a comment from the creation screen; a blank one can't be posted. */
@RunWith(RobolectricTestRunner::class)
class CommentCreationTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.start(0)
            System.setProperty("tellador.api.url", server.baseUrl())
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any.field(key: String): Any? = (this as Map<String, Any>)[key]

    private val options: ConversationOptions = SettingsMapper.buildSettingsWithDefaults(null, null, null, null, null, null, null, 127, null)

    /** A registered SDK user: SSO joined to the app's demo account, its token where the SDK keeps it. */
    private fun logIn(): String {
        // A device online: Robolectric's active network starts without capabilities.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The SDK's start (activateSpot) clears the previous session and opens a guest one.
        val prefs = SharedPreferencesProvider(RuntimeEnvironment.getApplication())
        for (i in 0 until 10) if (prefs.getAuthToken() == null) settle()
        val store = server.store()
        val session = store.sdkAuthorize().field("token") as String
        val codeA = store.ssoStart(session, JsonObject().apply { addProperty("spot_id", "sp_YOUR_SPOT_ID") }).field("code_a") as String
        val codeB = store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token") as String, codeA).field("code_b") as String
        val token = store.ssoComplete(session, JsonObject().apply { addProperty("code_b", codeB) }).field("token") as String
        prefs.setAuthToken(token)
        return token
    }

    /** The host's comments screen (the SDK's navigation flow), then the SDK's route to a screen in it. */
    private fun open(post: String, direction: ScreenDirection): Fragment {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LandazoCommentsActivity::class.java,
            Intent(app, LandazoCommentsActivity::class.java).putExtra(LandazoCommentsActivity.MIXTAPE_ID_EXTRA, post.toInt())).setup().get()
        settle()
        ViewModelProvider(activity)[NavigationViewModel::class.java].sendEvent(NavigationAction.NavigateTo(direction))
        settle()
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        return flow.childFragmentManager.fragments.last()
    }

    private fun settle() {
        for (i in 0 until 10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun comments(token: String, post: String): List<*> {
        return server.store().sdkRead(token, null, post, JsonObject()).field("conversation")!!.field("comments") as List<*>
    }

    @Test
    fun aTypedCommentIsPostedAndAnEmptyOneIsNot() {
        val token = logIn()
        val screen = open("1000", ScreenDirection.CommentCreation(
            CommentCreationArguments("1000", options, UserActionEventType.ADD_COMMENT, null, null, null, false)))
        val input = screen.requireView().findViewById<EditText>(ResourceIds.inputText)!!
        val send = screen.requireView().findViewById<View>(ResourceIds.sendButton)!!

        input.setText("   ")
        settle()
        assertFalse(send.isEnabled)

        input.setText("First from the creation screen")
        settle()
        assertTrue(send.isEnabled)
        send.performClick()
        settle()
        assertTrue(comments(token, "1000").any { (it!!.field("content") as List<*>)[0]!!.field("text") == "First from the creation screen" })
    }
}
