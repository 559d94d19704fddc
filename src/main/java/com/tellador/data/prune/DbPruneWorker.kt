package com.tellador.data.prune

import android.content.Context
import android.util.Log

import androidx.core.database.sqlite.transaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.hilt.android.EntryPointAccessors

import kotlin.time.Duration.Companion.days

import plays.LegacyPlayDatabase
import prune.DbPruneEntryPoint

/**
 * Worker that keeps the on-disk database bounded: rows older than the
 * retention window (input `retention_days`, default 30, at least 1) are
 * pruned, and the database is vacuumed when input `vacuum` is set.
 *
 * Any DB error is logged and the worker asks WorkManager to retry.
 */
class DbPruneWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            DbPruneEntryPoint::class.java
        )
        val db = entryPoint.database()
        val sqlExecutor = entryPoint.sqliteExecutorService()

        // A missing input gives 30 days, and zero or negative values are raised to 1, so the
        // cutoff always lies in the past.
        val retentionDays = (inputData.getLong(KEY_RETENTION_DAYS, 30L))
            .coerceAtLeast(1L)
        // Cutoff in epoch seconds. For example, 30 days is 2,592,000 seconds before now. A retry
        // reruns doWork and recomputes the cutoff from its own start time.
        val cutoffEpochSeconds = System.currentTimeMillis() / 1000L -
            retentionDays.days.inWholeSeconds

        return runCatching {
            val playRecordDao = LegacyPlayDatabase(db)
            db.transaction { playRecordDao.prune(cutoffEpochSeconds) }
            // VACUUM only when explicitly requested through the input data.
            if (inputData.getBoolean(KEY_VACUUM, false)) {
                // VACUUM runs only after the prune block returns, so it compacts space freed by
                // the deleted rows.
                sqlExecutor.execute("VACUUM", null)
            }
            Result.success()
        }.getOrElse { t ->
            Log.e("DbPruneWorker", "DB prune failed", t)
            Result.retry()
        }
    }

    companion object {
        const val KEY_RETENTION_DAYS = "retention_days"
        const val KEY_VACUUM = "vacuum"
    }
}
