package analytics

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import landaZo.core.data.remote.model.analytics.AnalyticEvent

/**
 * The events waiting for upload, kept as JSON in their own preferences file so that a batch
 * survives until the upload worker sends it.
 */
class AnalyticsLocalDataSource(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val listType = object : TypeToken<List<AnalyticEvent>>() {}.type

    @Synchronized
    fun getEvents(): List<AnalyticEvent> =
        prefs.getString(EVENTS, null)?.let { gson.fromJson<List<AnalyticEvent>>(it, listType) }.orEmpty()

    @Synchronized
    fun storeEvent(event: AnalyticEvent) = storeEvents(getEvents() + event)

    /** Replaces the stored events with these. */
    @Synchronized
    fun storeEvents(events: List<*>) {
        prefs.edit().putString(EVENTS, gson.toJson(events.filterIsInstance<AnalyticEvent>(), listType)).apply()
    }

    @Synchronized
    fun clearEvents() {
        prefs.edit().remove(EVENTS).apply()
    }

    private companion object {
        const val FILE_NAME = "LandaZoAnalyticsEvents"
        const val EVENTS = "EVENTS"
    }
}
