package legacy

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.tellador.database.DBHelper
import java.io.File

/**
 * Moves the legacy download records into the app's downloads table. A record whose file is gone
 * (or empty) is dropped, as the app treats such a track as not downloaded.
 */
class LegacyDownloadMigration(
    private val context: Context,
    private val store: LegacyDownloadStore
) {

    /**
     * Returns the number of records moved into the downloads table; 0 when the store is empty.
     */
    fun migrateIfNeeded(): Int {
        val records = store.records()
        if (records.isEmpty()) return 0
        val db = DBHelper.getInstance().writableDatabase
        var migrated = 0
        for (record in records) {
            val file = File(record.path)
            if (file.isAbsolute && file.exists() && file.length() > 0) {
                val values = ContentValues().apply {
                    put("track_id", record.trackId)
                    put("mixtape_id", record.mixtapeId)
                    put("mixtape_title", record.mixtapeTitle)
                    put("mixtape_image", record.mixtapeImage)
                    put("duration", record.duration)
                    put("path", file.absolutePath)
                    put("track_json", record.trackJson)
                }
                db.insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE)
                migrated++
            }
            store.remove(record.trackId)
        }
        return migrated
    }
}
