/*
 * Runs the SDK against a StandInServer that is started once for the class and stopped afterwards.
 * The test tracks one event type twice with empty AnalyticParams, counting the events of that type
 * in the analytics repository after each call.
 */
package app.analytics

import analytics.EventsConverter
import app.params.AnalyticParams
import app.res.SdkManager
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import testing.StandInSdk
import testing.StandInSdk.waitFor

/** An API-usage event the host reports is tracked once; the same event again (same payload, here none) is a duplicate. */
@RunWith(RobolectricTestRunner::class)
class AnalyticEventTrackerTest {

    companion object {
        private val server = StandInServer()

        @BeforeClass @JvmStatic
        fun start() = StandInSdk.start(server)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    @Test
    fun anEventWithoutPayloadIsTrackedTheFirstTimeAndSkippedAfter() {
        StandInSdk.goOnline()
        val sdk = SdkManager.getInstance()
        val type = AnalyticEventType.CALL_API_UI_VIEWS_GET_REPORT_REASONS
        // Counts the repository's events, after EventsConverter, whose eventName equals the
        // tracked type.
        fun tracked() = EventsConverter.convert(sdk.analyticsRepository.events).count { it.eventName == type }

        sdk.trackEvent(type, AnalyticParams())
        // Waits until the first event has been stored, so the second call cannot overtake it.
        waitFor { tracked() > 0 }
        sdk.trackEvent(type, AnalyticParams())
        // This bounded wait is expected to time out. The assertion that follows, of exactly one
        // event, is what shows the repeated event was skipped.
        waitFor(2000) { tracked() > 1 }
        assertEquals(1, tracked())
    }
}
