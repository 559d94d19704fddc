package com.tellador.data.migration

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.hilt.android.EntryPointAccessors

import legacy.LegacyDownloadMigration
import migration.LegacyDownloadMigrationEntryPoint

/**
 * One-shot worker that runs the legacy download migration.
 *
 * Runs once per install (gated by a SharedPreferences flag). A failed run
 * asks WorkManager to retry.
 */
class LegacyDownloadMigrationWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A true flag returns success before the entry point or the legacy store is touched, so
        // later runs on this install do no migration work.
        if (prefs.getBoolean(KEY_COMPLETED, false)) return Result.success()

        // Look up the entry point that exposes the singleton-scoped dependencies.
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            LegacyDownloadMigrationEntryPoint::class.java
        )

        // Store lookup, migration and the flag write all sit inside runCatching, so a throw from
        // any of them becomes a retry.
        return runCatching {
            val legacyStore = entryPoint.legacyDownloadStore()
            val migrated = LegacyDownloadMigration(applicationContext, legacyStore)
                .migrateIfNeeded()
            // The flag is set only after migrateIfNeeded returns, so a throwing run leaves it
            // unset and the retry migrates again.
            prefs.edit().putBoolean(KEY_COMPLETED, true).apply()
            Log.i("LegacyDownloadMigration", "Legacy download migration completed: $migrated")
            Result.success()
        }.getOrElse { t ->
            Log.e("LegacyDownloadMigration", "Legacy download migration failed", t)
            // Let WorkManager run the migration again later.
            Result.retry()
        }
    }

    companion object {
        private const val PREFS_NAME = "legacy_download_migration"
        private const val KEY_COMPLETED = "completed"
    }
}
