/*
 * Keeps release reminders in one SQLite table, which is created when the repository is built.
 * saveReminder first reads any existing row through ReleaseReminderQueries, then writes the whole
 * row with replace-on-conflict, so a rewrite carries over that row's cover and creation time.
 * removeReminder deletes by id. The repository and its queries object work on the same database
 * handle.
 */
package repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * The release reminders, in table release_reminder of the app's database.
 */
class ReleaseReminderRepository(private val db: SQLiteDatabase) {

    private val queries = ReleaseReminderQueries(db)

    /**
     * The table must exist before the first query, and IF NOT EXISTS makes building a second
     * repository on the same database harmless.
     */
    init {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS release_reminder (id INTEGER PRIMARY KEY, title TEXT NOT NULL, " +
                "subtitle TEXT, expected_release_at INTEGER NOT NULL, cover_url TEXT, created_at INTEGER NOT NULL)"
        )
    }

    fun queries(): ReleaseReminderQueries = queries

    /**
     * Stores the reminder; an existing one keeps its cover and creation time.
     */
    fun saveReminder(id: Int, title: String, subtitle: String?, expectedReleaseAt: Long) {
        // The old row is read before the write because CONFLICT_REPLACE rewrites the whole row;
        // without this, cover_url and created_at would be lost on every update.
        val existing = queries.selectById(id).executeAsOneOrNull()
        val values = ContentValues().apply {
            put("id", id)
            put("title", title)
            put("subtitle", subtitle)
            put("expected_release_at", expectedReleaseAt)
            put("cover_url", existing?.coverUrl)
            // A new reminder gets the current time in epoch seconds, with milliseconds cut off by
            // integer division: 5,999 ms becomes 5 s.
            put("created_at", existing?.createdAt ?: (System.currentTimeMillis() / 1000L))
        }
        // Saving an id that already exists replaces its row instead of failing on the primary key.
        db.insertWithOnConflict("release_reminder", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun removeReminder(id: Int) {
        // Deleting an id that has no row changes nothing.
        db.delete("release_reminder", "id = ?", arrayOf(id.toString()))
    }
}

/**
 * Queries of table release_reminder.
 */
class ReleaseReminderQueries(private val db: SQLiteDatabase) {

    fun selectById(id: Int): Query = Query(id)

    inner class Query(private val id: Int) {
        // Returns null when no row matches. The cursor is closed by use, and the column indexes
        // follow the order of the projection above.
        fun executeAsOneOrNull(): Release_reminder? =
            db.query(
                "release_reminder",
                arrayOf("id", "title", "subtitle", "expected_release_at", "cover_url", "created_at"),
                "id = ?", arrayOf(id.toString()), null, null, null
            ).use { c ->
                if (!c.moveToFirst()) null else Release_reminder(
                    c.getLong(0), c.getString(1), c.getString(2), c.getLong(3), c.getString(4), c.getLong(5)
                )
            }
    }
}

/**
 * One row of table release_reminder.
 */
class Release_reminder(
    val id: Long,
    val title: String,
    val subtitle: String?,
    val expectedReleaseAt: Long,
    val coverUrl: String?,
    val createdAt: Long
)
