/*
 * Extension helpers that test whether a tracker's recorded down event lands inside views, and fire
 * tracker URLs for an ad event. The touch checks compare the down event's coordinates with each
 * view's bounds, and dispatchAdEvent sends the response's trackers from a launched coroutine.
 */
package ads.nimbus

import L.g0_2
import Y7.p_2
import ads.core.AdResponse
import ads.core.SdkConfig
import ads.internal.Logger
import ads.internal.RequestHandlers
import ads.internal.RequestScopes
import ads.internal.Tracker
import ads.internal.TrackerRequests
import ads.vast.AdEvent
import ads.vast.TouchTracker
import android.util.Log
import android.view.View
import android.webkit.WebView
import coroutine.d0_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun TouchTracker.hasWebViewTouched(): Boolean {
    return g0_2.b(this).any { it is WebView && isDownEventInside(it) }
}

fun TouchTracker.isDownEventInside(view: View): Boolean {
    // With no recorded down event the result is false.
    return downEvent?.let {
        // Edges are excluded and zero-size views never match, e.g. view.x 10 with width 100
        // accepts only x strictly between 10 and 110.
        view.width > 0 && view.height > 0 &&
                it.x - view.x < view.width && it.y - view.y < view.height &&
                it.x - view.x > 0 && it.y - view.y > 0
    } ?: false
}

fun TouchTracker.hasClickableTouched(): Boolean {
    return g0_2.b(this).any { it.isClickable && isDownEventInside(it) }
}

internal fun AdResponse.dispatchAdEvent(
    adEvent: AdEvent,
    requestHandler: p_2 = RequestHandlers.default()
): Job {
    return RequestScopes.scope().launch(d0_2.b()) {
        // A null tracker list sends nothing, but the Job is still returned.
        trackersFor(adEvent)?.map { Tracker(it) }?.let { trackers ->
            TrackerRequests.send(
                trackers,
                if (adEvent == AdEvent.CLICKED) {
                    // Only clicks carry the session header.
                    mapOf("Nimbus-Session-Id" to SdkConfig.sessionId)
                } else {
                    emptyMap()
                },
                requestHandler,
                null,
                { fireable: Tracker ->
                    Logger.log(Log.WARN, "Error firing ${adEvent.name} event tracker [${fireable.url}]")
                }
            )
        }
    }
}
