package plays

import android.database.sqlite.SQLiteDatabase

/**
 * The play history table: one row per play, with its time in epoch seconds.
 */
class LegacyPlayDatabase(private val db: SQLiteDatabase) {

    init {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS plays (track_id INTEGER NOT NULL, mixtape_id INTEGER, " +
                "played_at INTEGER NOT NULL)"
        )
    }

    /**
     * Deletes the plays older than the cutoff (epoch seconds); returns how many were deleted.
     */
    fun prune(cutoffEpochSeconds: Long): Int =
        db.delete("plays", "played_at < ?", arrayOf(cutoffEpochSeconds.toString()))
}
