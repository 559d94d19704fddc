/*
 * Tests FallbackAnalyticsUploader with a real AnalyticsRepository, backed by a local data source
 * on the Robolectric application, and a fake service that records what it is sent. Each test
 * stores two events, then uploads for "post1". The uploader runs on Dispatchers.Unconfined, so the
 * upload starts on the test thread and the assertions can follow the call directly. Each test
 * checks what was sent, what is still stored, and that the uploader is no longer busy.
 */
package analytics

import app.comment.repository.AnalyticsRepository
import app.network.services.AnalyticsService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.data.remote.model.analytics.AnalyticEventGroup
import landaZo.core.data.remote.model.analytics.AnalyticEventServerGeneralData
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.core.data.remote.model.analytics.AnalyticsRequest
import landaZo.core.data.remote.model.analytics.PlatformType
import landaZo.core.data.remote.model.analytics.ProductSource
import landaZo.core.data.remote.model.analytics.UserStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.AnalyticsRemoteDataSource

/**
 * Robolectric supplies the Android application Context that AnalyticsLocalDataSource needs.
 */
@RunWith(RobolectricTestRunner::class)
class FallbackAnalyticsUploaderTest {

    /**
     * Records each call as a pair of post id and request. When fail is set, it throws IOException
     * before recording anything, so a failed call leaves no trace; fail is a var so a test can
     * change it between uploads.
     */
    private class RecordingService(var fail: Boolean = false) : AnalyticsService {
        val sent = mutableListOf<Pair<String, AnalyticsRequest>>()
        override suspend fun sendEvents(postId: String, request: AnalyticsRequest) {
            if (fail) throw IOException("offline")
            sent += postId to request
        }
    }

    /**
     * The events differ only in their type; every other field is fixed, so the tests tell events
     * apart by eventName.
     */
    private fun event(type: AnalyticEventType) = AnalyticEvent(
        type, AnalyticEventGroup.LOADED, 1L, ProductSource.CONVERSATION, AnalyticSourceType.CONVERSATION, null,
        AnalyticEventServerGeneralData(
            "sp_1", "post1", "", "pv", UserStatus.GUEST, "", "device", "guid", PlatformType.ANDROID_PHONE,
            "15", "35", "2.3.1", "1.0", "app", "phone"
        )
    )

    private fun repository(service: AnalyticsService): AnalyticsRepository {
        val repository = AnalyticsRepository(
            AnalyticsRemoteDataSource(service), AnalyticsLocalDataSource(RuntimeEnvironment.getApplication())
        )
        // PRE_CONVERSATION_LOADED is stored before FULL_CONVERSATION_LOADED, and the first test
        // expects that same order in the request.
        repository.storeEvent(event(AnalyticEventType.PRE_CONVERSATION_LOADED))
        repository.storeEvent(event(AnalyticEventType.FULL_CONVERSATION_LOADED))
        return repository
    }

    @Test
    fun sendsTheStoredEventsForThePostAndClearsThem() {
        val service = RecordingService()
        val repository = repository(service)
        val uploader = FallbackAnalyticsUploader(Dispatchers.Unconfined, repository)

        uploader.uploadEvents("post1")

        // Both events travel in a single request, not one request per event.
        assertEquals(1, service.sent.size)
        assertEquals("post1", service.sent[0].first)
        assertEquals(
            listOf(AnalyticEventType.PRE_CONVERSATION_LOADED, AnalyticEventType.FULL_CONVERSATION_LOADED),
            service.sent[0].second.events.map { it.eventName }
        )
        // After a successful send, the stored events are cleared.
        assertEquals(0, repository.getEvents().size)
        assertFalse(uploader.isBusy())
    }

    @Test
    fun aFailedUploadKeepsTheEventsForTheNextOne() {
        val service = RecordingService(fail = true)
        val repository = repository(service)
        val uploader = FallbackAnalyticsUploader(Dispatchers.Unconfined, repository)

        uploader.uploadEvents("post1")
        // After the failed upload, both events are still stored and the uploader is not left busy.
        assertEquals(2, repository.getEvents().size)
        assertFalse(uploader.isBusy())

        // With the fake switched back to succeed, the next upload sends the kept events.
        service.fail = false
        uploader.uploadEvents("post1")
        // single() also shows that the failed attempt recorded no request.
        assertEquals(2, service.sent.single().second.events.size)
        assertEquals(0, repository.getEvents().size)
    }
}
