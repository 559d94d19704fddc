package prune

import android.database.sqlite.SQLiteDatabase

/**
 * Runs raw statements on the database, with their values as bind arguments.
 */
class SqliteExecutorService(private val db: SQLiteDatabase) {

    fun execute(sql: String, bindArgs: Array<out Any?>?) {
        if (bindArgs == null) db.execSQL(sql) else db.execSQL(sql, bindArgs)
    }
}
