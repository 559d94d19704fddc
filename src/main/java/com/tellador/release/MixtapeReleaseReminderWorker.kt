/*
 * Runs as a WorkManager job that decides whether a stored mixtape release reminder is due. doWork
 * checks the mixtape_id input, resolves its dependencies through a Hilt entry point and looks up
 * the cached reminder. It then fetches the current mixtape state, and a fetch error produces a
 * retry. The mixtape counts as released when the fetched state is marked notified or the input
 * release time has passed. When released, the worker posts a notification and deletes the
 * reminder; otherwise it hands the scheduler either the fetched future release time or a recheck
 * 15 minutes later.
 */
package com.tellador.release

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.tellador.R
import com.tellador.ui.activity.MainActivity
import com.tellador.utils.NotificationChannels
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import reminder.ReminderEntryPoint
import repository.ReleaseReminder
import time.parseEpochSeconds

/**
 * WorkManager constructs this worker with only a context and parameters, so its dependencies are
 * obtained inside doWork from the application's Hilt graph.
 */
class MixtapeReleaseReminderWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val mixtapeId = inputData.getInt("mixtape_id", 0)
        // A missing mixtape_id reads as 0, so both missing and non-positive ids end the work
        // permanently without a retry.
        if (mixtapeId <= 0) return Result.failure()

        // A value of 0 means no expected time was supplied, and the release check below ignores
        // values that are not positive.
        val expectedReleaseAt = inputData.getLong("expected_release_at", 0L)

        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            ReminderEntryPoint::class.java
        )

        val repository = entryPoint.repository().get()
        val scheduler = entryPoint.scheduler().get()

        // Nothing to do when no reminder is stored for this mixtape.
        val cached = repository.queries().selectById(mixtapeId).executeAsOneOrNull()?.let {
            ReleaseReminder(it.id.toInt(), it.title, it.subtitle, it.expectedReleaseAt, it.coverUrl, it.createdAt)
        } ?: return Result.success()

        // Any Throwable thrown while building the fetcher or fetching the mixtape ends the work
        // with a retry, so WorkManager runs the job again later.
        val state = try {
            val fetcher = entryPoint.fetcher().get()
            fetcher.fetchMixtape(mixtapeId)
        } catch (e: Throwable) {
            Log.w("ReleaseReminderWorker", "Failed to refresh mixtape release state id=$mixtapeId", e)
            return Result.retry()
        }

        val nowSeconds = System.currentTimeMillis() / 1000L
        // For example, with expectedReleaseAt 1000 and now 1200, the mixtape is released even when
        // notified is false. With expectedReleaseAt 0, only notified == true counts, so a null
        // value counts as not released.
        val isReleased = state.notified == true || (expectedReleaseAt > 0L && expectedReleaseAt <= nowSeconds)

        if (!isReleased) {
            // When the fetched release text parses to epoch seconds in the future, the reminder is
            // rescheduled for exactly that time.
            val releasedAt = parseEpochSeconds(state.releaseAtText)
            if (releasedAt != null && releasedAt > nowSeconds) {
                scheduler.schedule(
                    mixtapeId = state.id,
                    expectedReleaseAt = releasedAt,
                    mixtapeTitle = state.title,
                    subtitle = state.subtitle
                )
            } else {
                // When the release text is unparseable or already past, the check is repeated 900
                // seconds from now. A blank fetched title or a null subtitle falls back to the
                // cached reminder's values.
                scheduler.schedule(
                    mixtapeId = state.id,
                    expectedReleaseAt = System.currentTimeMillis() / 1000L + TimeUnit.MINUTES.toSeconds(15L),
                    mixtapeTitle = state.title.ifBlank { cached.title },
                    subtitle = state.subtitle ?: cached.subtitle
                )
            }
            return Result.success()
        }

        // The reminder is removed after this call even if the notification is suppressed because
        // notifications are disabled or permission is missing.
        showReleasedNotification(
            mixtapeId = state.id,
            title = state.title,
            subtitle = state.subtitle
        )
        repository.removeReminder(mixtapeId)
        return Result.success()
    }

    private fun showReleasedNotification(
        mixtapeId: Int,
        title: String,
        subtitle: String?
    ) {
        val context = applicationContext

        // On API 26 and later, the CHANNEL_RELEASE channel is created only when the system does
        // not already have it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.getNotificationChannel(NotificationChannels.CHANNEL_RELEASE) == null) {
                val newChannel = NotificationChannels.createChannel(context, NotificationChannels.CHANNEL_RELEASE)
                notificationManager.createNotificationChannel(newChannel)
            }
        }

        // Before Android 13 no runtime permission is needed, while from 13 on POST_NOTIFICATIONS
        // must be granted. The method returns silently when permission is missing or the user has
        // disabled notifications.
        val canNotifyBySdk =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

        if (!NotificationManagerCompat.from(context).areNotificationsEnabled() || !canNotifyBySdk) {
            return
        }

        val openIntent = Intent(context, MainActivity::class.java)
            .setAction(MainActivity.ACTION_OPEN_MAIN)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(MainActivity.EXTRA_MIXTAPE_ID, mixtapeId)

        // Using mixtapeId as the request code keeps one PendingIntent per mixtape.
        // FLAG_UPDATE_CURRENT refreshes its extras, and FLAG_IMMUTABLE stops the receiving side
        // from changing the intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            mixtapeId,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A blank subtitle is treated as absent. For example, subtitle "Vol. 2" with title "Night"
        // gives "Vol. 2 - Night is available now.", while a subtitle of spaces gives "Night is
        // available now.".
        val normalizedSubtitle = subtitle?.takeIf { it.isNotBlank() }
        val message = if (normalizedSubtitle != null) {
            "$normalizedSubtitle - $title is available now."
        } else {
            "$title is available now."
        }

        val notification = NotificationCompat.Builder(context, "release_alerts")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        // A failure to post the notification is ignored.
        runCatching {
            // Using mixtapeId as the notification id makes a later release notification for the
            // same mixtape replace the earlier one.
            NotificationManagerCompat.from(context).notify(mixtapeId, notification)
        }
    }
}
