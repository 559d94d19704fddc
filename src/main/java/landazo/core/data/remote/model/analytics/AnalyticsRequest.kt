package landaZo.core.data.remote.model.analytics

import B6.c_2

/**
 * Holds a batch of events; nothing here stops the list from being empty.
 */
internal data class AnalyticsRequest(
    @c_2("events")
    val events: List<AnalyticEvent>
)
