package prune

import android.database.sqlite.SQLiteDatabase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Singleton-scoped dependencies of the database prune worker: the app's database and the
 * executor of raw statements on it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface DbPruneEntryPoint {
    fun database(): SQLiteDatabase

    fun sqliteExecutorService(): SqliteExecutorService
}
