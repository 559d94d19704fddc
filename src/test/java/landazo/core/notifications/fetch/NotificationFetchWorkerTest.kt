/*
 * The test fills the server's store with a comment by the demo SSO user and a like on it from a
 * second user. It then runs NotificationFetchWorker against a Retrofit service on that server,
 * backed by an in-memory Room database. Both are placed in Dependencies.instance, which must be
 * set before the worker is built. The worker runs on an IO coroutine while the test thread pumps
 * the main looper, and the test then checks that row "nt1" carries the comment's id.
 */
package landaZo.core.notifications.fetch

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.content.mapper.toNotification
import app.network.services.NotificationsService
import app.session.NotificationRepository
import di.Dependencies
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import landaZo.core.data.local.database.OWDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesProvider
import remote.HandlerRemoteDataSource
import stubs.server.StandInServer
import testing.StandInSdk.field
import testing.StandInSdk.json
import testing.StandInSdk.service
import testing.StandInSdk.sso
import tapintent.TapIntentConfig
import java.util.UUID
import java.util.concurrent.Executors

/** The fetch worker stores what the stand-in holds for the user in the feed's Room table. */
@RunWith(RobolectricTestRunner::class)
class NotificationFetchWorkerTest {

    /**
     * A new server for each test instance, started inside the test on port 0 so it takes a free
     * port.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        server.stop()
        // Resetting the static slot the test filled keeps this test's repository and service out
        // of later tests.
        Dependencies.instance = null
    }

    // The worker reports neither progress nor foreground state.
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T

    @Test
    fun aLikeOnTheUsersCommentIsStoredForTheFeed() {
        server.start(0)
        val store = server.store()
        // The demo user's SDK token: this user writes the comment and so gets the like
        // notification.
        val demo = sso(store, spot = "sp_stand_in")
        store.signup(mapOf("username" to "kim", "email" to "kim@example.com", "password" to "kim12345"))
        // The second user has to sign up before SSO can log them in; their like is what makes the
        // notification.
        val kim = sso(store, "kim", "kim12345", "sp_stand_in")
        // field("id") reads the created message's id from the map that sdkCreate returns, for post
        // "1000".
        val comment = store.sdkCreate(demo, "1000", json("{\"content\":[{\"type\":\"text\",\"text\":\"Great mix\"}]}")).field("id") as String
        store.sdkRank(kim, "1000", json("{\"message_id\":\"$comment\",\"operation\":\"like\"}"))

        val app = RuntimeEnvironment.getApplication()
        // The app's own SDK start (a new spot clears the stored session) settles first.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The header and auth interceptors that service() builds read these prefs, so the worker's
        // requests go out as demo in this spot.
        val prefs = SharedPreferencesProvider(app).apply { setSpotId("sp_stand_in"); setAuthToken(demo) }
        val service = service(server, prefs, NotificationsService::class.java)
        // Main-thread queries are allowed because the final read runs through runBlocking on the
        // test thread.
        val db = Room.inMemoryDatabaseBuilder(app, OWDatabase::class.java).allowMainThreadQueries().build()
        val local = NotificationRepository(db, db.getNotificationDao())
        Dependencies.instance = Dependencies(HandlerRemoteDataSource(service), local) { _, _ -> }.apply {
            configurations.tapIntentConfig = TapIntentConfig(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        }
        val executor = Executors.newSingleThreadExecutor()
        // No input data or tags, run attempt 0, and one single-thread executor behind both
        // executors; the last two arguments are null.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), unused(), unused())

        // Retrofit hands its answers to the main thread, so the worker runs elsewhere while the
        // main looper turns.
        val run = CoroutineScope(Dispatchers.IO).async { NotificationFetchWorker(app, params).doWork() }
        while (!run.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Checked before the database, so a failed run shows the worker's own reason text rather
        // than just a missing row.
        assertEquals("", run.getCompleted().outputData.getString("debug_abort_reason"))
        // Throws if the worker stored no row under "nt1", so the comment-id check never runs on a
        // missing entry.
        val stored = runBlocking { local.fetchNotifications("nt1") }!!.toNotification()
        assertEquals(comment, stored.commentId)
        db.close()
    }
}
