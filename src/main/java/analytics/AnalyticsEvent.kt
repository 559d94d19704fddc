package analytics

import di.Dependencies
import landaZo.core.data.remote.model.analytics.AnalyticEventType

/** What the SDK's background work reports with an event: why it happened. */
data class AnalyticsEvent(val reason: String)

/** Hands the event to the tracker the SDK's start lent; before the start it is dropped. */
fun trackAnalyticEvent(eventType: AnalyticEventType, event: AnalyticsEvent) {
    Dependencies.instance?.analyticsTracker?.invoke(eventType, event)
}
