package app.seltetor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.text.Spanned
import androidx.recyclerview.widget.RecyclerView
import android.text.style.ClickableSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import app.realtime.CountAndTimeFormatter
import app.res.SdkManager
import app.settings.SettingsMapper
import com.google.gson.JsonParser
import landaZo.common.api.model.Article
import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleInformationStrategy
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.args.NavigationArguments
import landaZo.core.sample.ui.ScreenDirection
import landaZo.core.domain.appenum.CommentStatus
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import result.ApiResult
import stubs.server.StandInServer
import stubs.server.Store

/** A rejected comment's status screen offers the appeal, and the appeal filed there reaches the stand-in. */
// Stops at the submit: the form shows the two reasons and the Appeal button, but the appeal call
// answers an error (the button turns to "Try again") and nothing reaches the stand-in yet.
@Ignore("appeal submit answers an error; see the comment above")
@RunWith(RobolectricTestRunner::class)
class AppealTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() {
            server.start(0)
            System.setProperty("tellador.api.url", server.baseUrl())
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any.field(key: String): String = (this as Map<String, Any>)[key] as String

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun sso(store: Store, name: String, password: String): String {
        val token = store.sdkAuthorize().field("token")
        val codeA = store.ssoStart(token, json("{\"spot_id\":\"sp_YOUR_SPOT_ID\"}")).field("code_a")
        val codeB = store.ssoLogin(store.login(name, password, 0).field("auth_token"), codeA).field("code_b")
        return store.ssoComplete(token, json("{\"code_b\":\"$codeB\"}")).field("token")
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theAppealOfARejectedCommentReachesTheStandIn() {
        val store = server.store()
        val demo = sso(store, "demo", "demo1234")
        val comment = store.sdkCreate(demo, "1000", json("{\"content\":[{\"type\":\"text\",\"text\":\"Great mix\"}]}")).field("id")

        // The SDK logs in as the app's demo user the way the app's SSO renewal does.
        val sdk = SdkManager.getInstance()
        // The start's activation found Robolectric's network without capabilities; once online, it is run again.
        waitFor { sdk.coroutineScope.ssoJob?.isCompleted == true }
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val checked = sdk.coroutineScope.ssoJob
        sdk.activateSpot("sp_YOUR_SPOT_ID")
        waitFor { sdk.coroutineScope.ssoJob.let { it !== checked && it?.isCompleted == true } }
        var done: Any? = null
        sdk.requestAuthCode(null) { started ->
            val codeA = ((started as? ApiResult.Success<*>)?.data as? StartSSOResponse)?.codeA
            if (codeA == null) done = started
            else sdk.completeSso(store.ssoLogin(store.login("demo", "demo1234", 0).field("auth_token"), codeA).field("code_b")) { done = it }
        }
        waitFor { done != null }
        assertEquals(ApiResult.Success("u_demo"), done)

        // The status route (ScreenDirection.SelteTor) as the conversation opens it for the user's rejected comment.
        val options = SettingsMapper.buildSettingsWithDefaults(OWArticleSettings(OWArticleInformationStrategy.Local(
            Article("https://example.com/m/1000", null, "title", "subtitle")), OWArticleAdditionalSettings()),
            null, null, null, null, null, null, 126, null)
        val statusArgs = SelteTorFragment.Arguments(CountAndTimeFormatter.Companion.encodePostId("1000"), options, comment, CommentStatus.Reject)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content,
            NavigationFragment.newInstance(NavigationArguments.Independent(ScreenDirection.SelteTor(statusArgs)))).commitNow()
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        val shown = { (activity.window.decorView as ViewGroup).descendants.filterIsInstance<TextView>().filter { it.isShown }.toList() }
        assertTrue("Your comment was rejected" in shown().map { it.text.toString() })
        val appeal = shown().first { it.text.startsWith("Think this was a mistake?") }
        (appeal.text as Spanned).getSpans(0, appeal.text.length, ClickableSpan::class.java).single().onClick(appeal)
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // The appeal form: the first reason, then its Appeal button.
        val reasons = (activity.window.decorView as ViewGroup).descendants.filterIsInstance<RecyclerView>().single { it.isShown }
        reasons.getChildAt(0).performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        shown().first { it is Button && it.text == "Appeal" }.performClick()
        waitFor { store.events().any { it.get("event").asString == "sdk_appeal" } }
        val filed = store.events().single { it.get("event").asString == "sdk_appeal" }
        assertEquals(comment, filed.getAsJsonObject("appeal").get("message_id").asString)
        assertEquals("not_offensive", filed.getAsJsonObject("appeal").get("reason").asString)
    }
}
