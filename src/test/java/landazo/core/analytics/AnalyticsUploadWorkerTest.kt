package landaZo.core.analytics

import analytics.WorkManagerUploadStrategy
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.res.SdkManager
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer

/** The events the SDK tracked reach the stand-in through the upload worker; a failed upload retries three times. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadWorkerTest {

    companion object {
        private val server = StandInServer()
        private var port = 0

        /** Before the Application starts, which points the SDK at this URL. */
        @BeforeClass
        @JvmStatic
        fun startStandInServer() {
            port = server.start(0)
            System.setProperty("landazo.sdk.url", server.baseUrl() + "sdk/")
        }
    }

    // The worker reports neither progress nor foreground state.
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T

    /** The worker builds the SDK's graph on the main thread and Retrofit answers there, so it runs elsewhere. */
    private fun upload(attempt: Int): Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), workDataOf(WorkManagerUploadStrategy.POST_ID_KEY to "1000"), emptyList(),
            WorkerParameters.RuntimeExtras(), attempt, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), unused(), unused())
        val run = CoroutineScope(Dispatchers.IO).async { AnalyticsUploadWorker(RuntimeEnvironment.getApplication(), params).doWork() }
        while (!run.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return run.getCompleted()
    }

    @Test
    fun theStartsTrackedEventsAreSentAndClearedAndAFailedUploadRetriesThreeTimes() {
        // A device's network reaches the internet; Robolectric's has no capabilities until set.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val repository = SdkManager.getInstance().analyticsRepository
        // The app's start tracks the SDK's configuration, its log level among it.
        for (i in 0 until 100) {
            if (repository.events.any { "Verbose" in it.toString() }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val tracked = repository.events

        assertEquals(Result.success(), upload(0))
        val sent = server.store().events().last()
        assertEquals("sdk_analytics", sent["event"].asString)
        assertEquals("1000", sent["post"].asString)
        assertTrue(sent.toString(), sent["batch"].toString().contains("Verbose"))
        assertTrue(repository.events.isEmpty())

        repository.storeEvents(tracked)
        server.stop()
        try {
            assertEquals(Result.retry(), upload(2))
            assertEquals(Result.failure(), upload(3))
            assertEquals(tracked.size, repository.events.size)
        } finally {
            server.start(port)
        }
    }
}
