package app.notifications

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import app.commentthread.CommentThreadFragment
import app.realtime.CountAndTimeFormatter
import app.res.SdkManager
import app.settings.SettingsMapper
import landaZo.common.api.model.Article
import landaZo.common.api.model.settings.article.OWArticleAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleInformationStrategy
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.core.presentation.navigation.NavigationFragment
import landaZo.core.presentation.navigation.args.NavigationArguments
import landaZo.core.sample.ui.ScreenDirection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.field
import testing.StandInSdk.logInThroughSdk
import testing.StandInSdk.json
import testing.StandInSdk.sso
import testing.StandInSdk.waitFor

/** The bell's route: the feed lists the user's notifications from the stand-in; a tap marks one read there and opens its thread. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // the thread's comment and reply rows (~470dp each in the plain SDK layouts) both show
class NotificationFeedTest {

    /**
     * One server serves every test in the class. It is handed to StandInSdk before the first test
     * and stopped after the last.
     */
    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun theFeedListsTheUsersNotificationsAndATapMarksItReadAndOpensTheCommentsThread() {
        val store = server.store()
        // Called with only the store, sso gives the demo user's token. The later call with kim's
        // name and password gives kim's token.
        val demo = sso(store)
        store.signup(mapOf("username" to "kim", "email" to "kim@example.com", "password" to "kim12345"))
        val comment = store.sdkCreate(demo, "1000", json("{\"content\":[{\"type\":\"text\",\"text\":\"Great mix\"}]}")).field("id") as String
        store.sdkCreate(demo, "1000", json("{\"content\":[{\"type\":\"text\",\"text\":\"Track 2 too\"}],\"parent_id\":\"$comment\"}"))
        // Kim's like on the demo user's comment is what the feed is expected to show as "kim liked
        // your comment".
        store.sdkRank(sso(store, "kim", "kim12345"), "1000", json("{\"message_id\":\"$comment\",\"operation\":\"like\"}"))

        // The SDK logs in as the app's demo user the way the app's SSO renewal does.
        assertEquals(ApiResult.Success("u_demo"), logInThroughSdk(store))
        val sdk = SdkManager.getInstance()

        // The bell's route (ScreenDirection.Notifications) in the SDK's NavigationFragment, hosted as the app hosts it.
        val options = SettingsMapper.buildSettingsWithDefaults(OWArticleSettings(OWArticleInformationStrategy.Local(
            Article("https://example.com/m/1000", null, "title", "subtitle")), OWArticleAdditionalSettings()),
            null, null, null, null, null, null, 126, null)
        // The feed is given the post id "1000" as encoded by CountAndTimeFormatter, along with the
        // spot id the SDK has stored.
        val feedArgs = NotificationFeedFragment.Arguments(CountAndTimeFormatter.Companion.encodePostId("1000"), options, true,
            sdk.sharedPreferencesProvider.getSpotId())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        // commitNow adds the fragment synchronously, so the activity already holds it when the
        // wait below starts looking.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content,
            NavigationFragment.newInstance(NavigationArguments.Independent(ScreenDirection.Notifications(feedArgs)))).commitNow()

        var list: RecyclerView? = null
        // Searches the child fragments of each top-level fragment for the feed and keeps its first
        // RecyclerView in list, so the lines after the wait can use it. Returns true once that
        // list has any child.
        val shown = {
            val feed = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<NotificationFeedFragment>().firstOrNull()
            list = (feed?.view as ViewGroup?)?.descendants?.filterIsInstance<RecyclerView>()?.firstOrNull()
            (list?.childCount ?: 0) > 0
        }
        waitFor(done = shown)
        val row = list!!.getChildAt(0)
        // Exactly one row is expected, the like notification.
        assertEquals(1, list!!.childCount)
        val texts = (row as ViewGroup).descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), "kim liked your comment" in texts && "\"Great mix\"" in texts)

        row.performClick()
        waitFor { store.sdkUnread(demo).let { (it as Map<*, *>)["total_unread"] == 0 } }
        assertEquals(0, (store.sdkUnread(demo) as Map<*, *>)["total_unread"])
        // The row's conversation is this spot's, so the comment's thread opens with its reply.
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<NavigationFragment>().single()
        // The thread counts as open only when it is the last resumed child of the navigation
        // fragment; otherwise this gives null.
        val thread = { flow.childFragmentManager.fragments.lastOrNull { it.isResumed } as? CommentThreadFragment }
        // The failure message lists the navigation stack and the thread's texts, to show which
        // screen was reached.
        assertTrue("${flow.childFragmentManager.fragments} ${thread()?.view?.let { StandInSdk.texts(it) }}",
            waitFor { thread()?.view?.let { StandInSdk.texts(it).containsAll(listOf("Great mix", "Track 2 too")) } == true })
    }
}
