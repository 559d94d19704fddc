package di

import analytics.AnalyticsEvent
import app.session.NotificationRepository
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import remote.HandlerRemoteDataSource
import tapintent.TapIntentConfig

/**
 * What the SDK's graph lends to work it does not inject (the notification fetch worker). The SDK's
 * start sets [instance] once its graph is built; before that it is null.
 */
class Dependencies(
    val notificationsRemoteDataSource: HandlerRemoteDataSource,
    val notificationRepository: NotificationRepository,
    val analyticsTracker: (AnalyticEventType, AnalyticsEvent) -> Unit
) {
    val configurations = Configurations()

    /** What the host app set for the SDK's notifications; no tap intent until it sets one. */
    class Configurations {
        var tapIntentConfig = TapIntentConfig()
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: Dependencies? = null
    }
}
