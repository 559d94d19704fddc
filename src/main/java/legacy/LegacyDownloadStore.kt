package legacy

import android.content.Context
import org.json.JSONObject

/**
 * The download records an earlier version kept in the SharedPreferences file "downloads": one
 * JSON object per downloaded track, keyed by track id.
 */
class LegacyDownloadStore(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Every stored record; an entry that is not a readable record is skipped.
     */
    fun records(): List<LegacyDownload> = prefs.all.mapNotNull { (_, value) ->
        runCatching {
            val json = JSONObject(value as String)
            LegacyDownload(
                trackId = json.getInt("track_id"),
                mixtapeId = json.getInt("mixtape_id"),
                mixtapeTitle = json.optString("mixtape_title"),
                mixtapeImage = json.optString("mixtape_image").takeIf { it.isNotEmpty() },
                duration = json.optInt("duration"),
                path = json.getString("path"),
                trackJson = json.optJSONObject("track")?.toString()
            )
        }.getOrNull()
    }

    fun remove(trackId: Int) {
        prefs.edit().remove(trackId.toString()).apply()
    }

    companion object {
        const val PREFS_NAME = "downloads"
    }
}

class LegacyDownload(
    val trackId: Int,
    val mixtapeId: Int,
    val mixtapeTitle: String,
    val mixtapeImage: String?,
    val duration: Int,
    val path: String,
    val trackJson: String?
)
