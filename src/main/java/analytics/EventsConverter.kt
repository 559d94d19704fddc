package analytics

import landaZo.core.data.remote.model.analytics.AnalyticEvent

object EventsConverter {

    /** The stored list as the events an upload request carries. */
    fun convert(stored: List<*>): List<AnalyticEvent> = stored.filterIsInstance<AnalyticEvent>()
}
