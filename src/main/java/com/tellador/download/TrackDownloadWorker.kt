/*
 * Downloads one track as a WorkManager coroutine worker and saves it as an MP3 in the shared audio
 * collection of MediaStore, under a folder built from the mixtape title. The flow runs in order:
 * check the input, mark the history entry as downloading, promote the worker to a foreground
 * notification, skip the download if a matching file already exists, otherwise stream the HTTP
 * body into a pending MediaStore row and publish it. Every outcome is reported to the history DAO
 * and the scheduler, and the shared batch notification is updated. A finished track can also mark
 * its mixtape complete in SharedPreferences and enqueue a follow-up mixtape task.
 */
package com.tellador.download

import android.app.ForegroundServiceStartNotAllowedException
import android.content.ContentValues
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.provider.MediaStore

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import batch.DownloadBatchNotificationController
import batch.DownloadBatchStore

import com.tellador.R

import history.DownloadHistoryDao

import java.io.IOException
import java.util.concurrent.CancellationException

import okhttp3.OkHttpClient
import okhttp3.Request

import scheduling.DownloadScheduler
import scheduling.SchedulePriority

class TrackDownloadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Both helpers are created on first use, so the input-validation failure path builds only the
     * DAO and, if trackId is positive, the scheduler.
     */
    val dao by lazy { DownloadHistoryDao(applicationContext) }
    val scheduler by lazy { DownloadScheduler(applicationContext) }

    companion object {
        /**
         * Held in the companion object, so every worker instance in the process shares one client
         * and its connection pool.
         */
        val httpClient = OkHttpClient()
    }

    override suspend fun doWork(): Result {
        val workId = id.toString()
        val url = inputData.getString("source_url").orEmpty()
        val trackId = inputData.getInt("track_id", 0)
        // Becomes null when the key is missing or not positive, so callers below see either a real
        // mixtape id or null.
        val mixtapeId = inputData.getInt("mixtape_id", 0).takeIf { it > 0 }
        val trackTitle = inputData.getString("track_title").orEmpty()
        val trackArtist = inputData.getString("track_artist").orEmpty()
        val mixtapeTitle = inputData.getString("mixtape_title").orEmpty()
        val batchId = inputData.getString("batch_id").orEmpty()
        val batchLabel = inputData.getString("batch_title").orEmpty()
        val batchTotalTracks = inputData.getInt("batch_total", 0)
        val batchNotificationId = inputData.getInt("batch_notification_id", 0)

        // Missing strings were turned into "" above, so a blank check covers both absent and empty
        // values; a trackId of 0 means the key was missing.
        if (url.isBlank() || trackId <= 0 || trackTitle.isBlank() || mixtapeTitle.isBlank()) {
            dao.markFailed(workId, "Missing required download input data")
            if (trackId > 0) {
                scheduler.onTrackFailed(
                    trackId = trackId,
                    mixtapeId = mixtapeId,
                )
            }
            return Result.failure()
        }

        dao.queries.markDownloading(workId)

        val batchState = DownloadBatchStore.getState(applicationContext, batchId)
        // Failed tracks count as finished. For example, a stored state with 3 completed, 1 failed
        // and 10 total shows "4/10".
        val completedTracks = if (batchState != null) {
            batchState.completedTracks + batchState.failedTracks
        } else {
            0
        }
        // Stored batch state takes priority over input data; the input total is raised to at least
        // 1 when no state exists.
        val totalTracks = batchState?.totalTracks ?: batchTotalTracks.coerceAtLeast(1)
        val notificationId = batchState?.batchNotificationId ?: batchNotificationId
        // The label falls back in order: the stored label if not blank, then the batch_title
        // input, then the mixtape title.
        val batchMixtapeTitle = batchState?.batchLabel?.takeUnless { it.isBlank() }
            ?: batchLabel.ifBlank { mixtapeTitle }
        val safeTotalTracks = totalTracks.coerceAtLeast(1)
        // Keeps the shown count between 0 and the total, so the text never reads something like
        // "12/10".
        val shownTracks = completedTracks.coerceIn(0, safeTotalTracks)

        val notification = NotificationCompat.Builder(applicationContext, "downloads")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle("Downloading mixtape")
            .setContentText("$batchMixtapeTitle: $shownTracks/$safeTotalTracks tracks")
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // Falls back to a fixed id when the batch supplies none, so setForeground always gets a
        // positive notification id.
        val foregroundId = if (notificationId <= 0) 2001 else notificationId
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(foregroundId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(foregroundId, notification)
        }

        // Errors from the foreground promotion never stop the download.
        runCatching { setForeground(foregroundInfo) }.exceptionOrNull()?.let { error ->
            runCatching {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    error !is ForegroundServiceStartNotAllowedException
                ) {
                    throw error
                }
            }
        }

        val targetCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val displayName = DownloadBatchStore.buildDisplayName(trackTitle, trackArtist)
        val relativePath = DownloadBatchStore.buildRelativePath(mixtapeTitle)
        // A match on both display name and relative path counts as already downloaded; a null
        // cursor counts as not found.
        val alreadyDownloaded = applicationContext.contentResolver.query(
            targetCollection,
            arrayOf(MediaStore.Audio.Media._ID),
            "${MediaStore.Audio.Media.DISPLAY_NAME} = ? AND ${MediaStore.Audio.Media.RELATIVE_PATH} = ?",
            arrayOf(displayName, relativePath),
            null,
        ).use { cursor ->
            cursor != null && cursor.moveToFirst()
        }

        if (alreadyDownloaded) {
            // Takes the same success path as a fresh download, except that no output URI is
            // recorded.
            setProgress(workDataOf("track_download_progress" to 100))
            dao.markCompleted(workId, null)
            scheduler.onTrackDownloaded(trackId, mixtapeId)
            markMixtapeTrackCompleted(trackId, mixtapeId)
            updateBatchNotification(batchId, true)
            return Result.success()
        }

        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Keeps the row hidden from other apps while bytes are written; it is cleared once
                // the copy succeeds.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val resolver = applicationContext.contentResolver
        val outputUri = resolver.insert(targetCollection, values)
            ?: run {
                // If the row cannot be created, the scheduler is told the track failed and
                // WorkManager retries the work later.
                scheduler.onTrackFailed(trackId = trackId, mixtapeId = mixtapeId)
                return Result.retry()
            }

        try {
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // execute() blocks this coroutine's thread until headers arrive; use closes the
            // response on every exit, including the early returns.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // The empty MediaStore row made above is removed before any failure is
                    // reported, so no placeholder file is left behind.
                    resolver.delete(outputUri, null, null)
                    dao.markFailed(workId, "Server returned HTTP ${response.code}")
                    scheduler.onTrackFailed(trackId = trackId, mixtapeId = mixtapeId)
                    updateBatchNotification(batchId, false)
                    // Server errors are retried, any other status fails the work.
                    return if (response.code in 500..599) Result.retry() else Result.failure()
                }
                val body = response.body
                resolver.openOutputStream(outputUri, "w").use { output ->
                    if (output == null) {
                        resolver.delete(outputUri, null, null)
                        // Only the row is deleted here before the retry.
                        return Result.retry()
                    }
                    setProgress(workDataOf("track_download_progress" to 0))
                    // OkHttp reports -1 for an unknown length, which takeIf turns into null.
                    dao.updateProgress(workId, 0, 0L, body.contentLength().takeIf { it > 0L })
                    body.byteStream().use { input ->
                        val totalBytes = body.contentLength().takeIf { it > 0L }
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var lastProgress = -1
                        var copied = 0L
                        while (true) {
                            val read = input.read(buffer)
                            // read returns -1 at end of stream; a 0 also ends the loop.
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                            // Progress is only reported when the size is known and the percentage changed.
                            if (totalBytes == null) continue
                            copied += read
                            // For example, 512000 of 1024000 bytes gives 50. Coercion keeps the
                            // value in range if the server sends more bytes than it declared.
                            val progress = (100L * copied / totalBytes).toInt().coerceIn(0, 100)
                            if (progress == lastProgress) continue
                            setProgress(workDataOf("track_download_progress" to progress))
                            dao.updateProgress(workId, progress, copied, totalBytes)
                            lastProgress = progress
                        }
                        // Flushes before use closes the output stream.
                        output.flush()
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val publishedValues = ContentValues().apply {
                    // Clearing IS_PENDING publishes the finished file to other apps.
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }
                resolver.update(outputUri, publishedValues, null, null)
            }
            setProgress(workDataOf("track_download_progress" to 100))
            // Unlike the already-downloaded path, this records the new file's URI in the history.
            dao.markCompleted(workId, outputUri.toString())
            scheduler.onTrackDownloaded(trackId, mixtapeId)
            markMixtapeTrackCompleted(trackId, mixtapeId)
            updateBatchNotification(batchId, true)
            return Result.success()
        } catch (e: CancellationException) {
            resolver.delete(outputUri, null, null)
            dao.markCancelled(workId)
            scheduler.onTrackFailed(trackId = trackId, mixtapeId = mixtapeId)
            updateBatchNotification(batchId, false)
            throw e
        } catch (e: IOException) {
            resolver.delete(outputUri, null, null)
            dao.markFailed(workId, "Network I/O error while downloading track")
            scheduler.onTrackFailed(trackId = trackId, mixtapeId = mixtapeId)
            updateBatchNotification(batchId, false)
            return Result.retry()
        } catch (e: Throwable) {
            resolver.delete(outputUri, null, null)
            dao.markFailed(workId, e.message ?: e.javaClass.simpleName)
            scheduler.onTrackFailed(trackId = trackId, mixtapeId = mixtapeId)
            updateBatchNotification(batchId, false)
            return Result.failure()
        }
    }

    /**
     * Tracks per-mixtape completion in the "mixtape_download_tracker" preferences. It does nothing
     * when the mixtape id or track id is not positive, when the mixtape is already flagged
     * complete, or when the track is not one of the expected ones.
     */
    fun markMixtapeTrackCompleted(
        trackId: Int,
        mixtapeId: Int?,
    ) {
        val context = applicationContext
        var shouldRefreshMixtapeQueue = false
        if (mixtapeId != null && mixtapeId > 0 && trackId > 0) {
            // Holding the shared lock keeps concurrent workers from overwriting each other's
            // read-modify-write of the completed set.
            synchronized(DownloadBatchStore.lock) {
                val preferences = context.getSharedPreferences("mixtape_download_tracker", Context.MODE_PRIVATE)
                if (!preferences.getBoolean(DownloadBatchStore.completedFlagKey(mixtapeId), false)) {
                    // Copies the stored set, because Android forbids changing a set returned by
                    // getStringSet.
                    val expectedTracks = preferences
                        .getStringSet(DownloadBatchStore.expectedTracksKey(mixtapeId), null)
                        ?.toSet()
                        ?: emptySet()
                    if (expectedTracks.isNotEmpty()) {
                        val trackKey = trackId.toString()
                        if (trackKey in expectedTracks) {
                            val completedTracks = preferences
                                .getStringSet(DownloadBatchStore.completedTracksKey(mixtapeId), emptySet())
                                ?.toMutableSet()
                                ?: LinkedHashSet()
                            completedTracks.add(trackKey)
                            // The mixtape is complete once every expected track has been downloaded.
                            if (completedTracks.isNotEmpty() && completedTracks.containsAll(expectedTracks)) {
                                shouldRefreshMixtapeQueue = true
                            }
                            // The flag is written along with the set, so once it is true later
                            // calls return early for this mixtape.
                            preferences.edit()
                                .putStringSet(DownloadBatchStore.completedTracksKey(mixtapeId), completedTracks)
                                .putBoolean(DownloadBatchStore.completedFlagKey(mixtapeId), shouldRefreshMixtapeQueue)
                                .apply()
                        }
                    }
                }
            }
        }
        // The follow-up task is enqueued after the lock is released, so scheduler work never runs
        // while the lock is held.
        if (shouldRefreshMixtapeQueue) {
            val downloadScheduler = scheduler
            if (mixtapeId != null) {
                downloadScheduler.enqueue(
                    downloadScheduler.buildTask("mixtape_download", mixtapeId),
                    SchedulePriority.NORMAL,
                )
            }
        }
    }

    /**
     * A blank batch id means the track is not part of a batch, so nothing is recorded or shown.
     */
    fun updateBatchNotification(batchId: String, force: Boolean) {
        if (batchId.isBlank()) return
        // recordResult gives back the updated batch state, or null, which skips the notification
        // update.
        val batchState = DownloadBatchStore.recordResult(applicationContext, batchId, force) ?: return
        val finishedTracks = batchState.failedTracks + batchState.completedTracks
        // Once completed plus failed tracks reach the total, the completion notification replaces
        // the progress notification, and it reports only the successful count.
        if (finishedTracks >= batchState.totalTracks) {
            DownloadBatchNotificationController.showCompleted(
                applicationContext,
                batchState.batchLabel,
                batchState.completedTracks,
                batchState.totalTracks,
                batchState.batchNotificationId,
            )
            return
        }

        DownloadBatchNotificationController.showProgress(
            applicationContext,
            batchState.batchLabel,
            finishedTracks,
            batchState.totalTracks,
            batchState.batchNotificationId,
        )
    }
}
