/*
 * Runs as a background WorkManager job that refreshes the stored notification feed. It only
 * proceeds when the app is not in the foreground, notification permission is granted and a tap
 * intent is configured, and doWork checks these in that order. Two preference values, a
 * previously-enabled flag and the last failure reason, make a permission loss reach analytics once
 * per change rather than on every run. When all checks pass, doWork drives the feed's remote
 * mediator with a REFRESH load. Every exit goes through buildResult, which stores a serialized run
 * summary and returns success, even when the run was aborted or the fetch failed.
 */
package landaZo.core.notifications.fetch

import landaZo.core.android.preferences.SharedPreferencesManager
import app.comment.paging.NotificationsRemoteMediator
import logging.OwLogger
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import landaZo.core.android.preferences.PreferenceKey
import landaZo.core.android.preferences.SharedPreferencesManager.EncryptionMode as StorageMode
import workrun.LastWorkerRun
import jsonformat.SerializationFormats
import di.Dependencies
import tapintent.TapIntentConfig
import analytics.AnalyticsEvent
import analytics.trackAnalyticEvent
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.ExperimentalPagingApi
import landaZo.core.data.remote.model.analytics.AnalyticEventType

@OptIn(ExperimentalPagingApi::class)
class NotificationFetchWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    val context: Context = appContext

    override suspend fun doWork(): Result {
        OwLogger.log("NotificationFetchWorker started", TAG)

        // Opened first, because every later step reads storage from this instance.
        val sdk = SharedPreferencesManager.getInstance(context)

        // Check if the app is currently in the foreground and skip fetching if so.
        val isAppInForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        // Skipping here still goes through buildResult, so the stored last-run summary records the
        // foreground abort.
        if (isAppInForeground) {
            OwLogger.log("Notification fetch skipped: app is in foreground", TAG)
            return buildResult(sdk, abortReason = "App in foreground")
        }

        val notificationsEnabledWorker = NotificationManagerCompat.from(context).areNotificationsEnabled()
        val previousStorage = sdk
        val previouslyEnabledKey = PreferenceKey.NOTIFICATIONS_PREVIOUSLY_ENABLED
        // The key's encrypted flag decides which preference store holds it, and the default of
        // false makes a missing value count as never enabled.
        val previousPreferences =
            if (previouslyEnabledKey.encrypted) previousStorage.securePreferences() else previousStorage.preferences
        val previouslyEnabled =
            previousPreferences.readValue(previouslyEnabledKey.keyName(), false) as Boolean
        if (!notificationsEnabledWorker) {
            // Only the first denied run after a grant sees true and flips the flag to false, so
            // the revoked message is logged once; later denied runs log the not-granted message
            // instead.
            if (previouslyEnabled) {
                OwLogger.log(4, TAG, "Notification fetch skipped: notification permission was revoked", null)
                sdk.save(previouslyEnabledKey, false, false)
            } else {
                OwLogger.log(4, TAG, "Notification fetch skipped: notification permission not granted", null)
            }
            // Only track fail and update fail_reason if reason changed from last time
            val failStorage = sdk
            val failReasonKey = PreferenceKey.LAST_PUSH_NOTIFICATION_FAIL_REASON
            val encrypted = failReasonKey.encrypted
            val failPreferences = if (encrypted) failStorage.securePreferences() else failStorage.preferences
            val failKeyName = failReasonKey.keyName()
            // Under LOCAL_ENCRYPTION an encrypted key is read through readEncrypted rather than a
            // plain getString, so how the same key is read depends on the storage mode.
            val lastFailReason: String? = if (encrypted && failStorage.mode == StorageMode.LOCAL_ENCRYPTION) {
                failStorage.readEncrypted(failReasonKey, null)
            } else {
                failPreferences.readValue<String>(failKeyName, null) as String?
            }
            // Example: the first denied run finds null, tracks PUSH_NOTIFICATION_FAIL and stores
            // notificationsDisabled. The next denied run finds that value and sends nothing until
            // a re-opt-in clears it.
            if (lastFailReason != "notificationsDisabled") {
                trackAnalyticEvent(
                    AnalyticEventType.PUSH_NOTIFICATION_FAIL,
                    AnalyticsEvent(reason = "notificationsDisabled")
                )
                sdk.save(failReasonKey, "notificationsDisabled", false)
            }
            return buildResult(sdk, abortReason = "Permission not granted")
        }
        // True (re-)opt-in: previously missing or false
        if (!previouslyEnabled) {
            sdk.save(previouslyEnabledKey, true, false)
            val clearedFailReason: String? = null
            // Clearing the stored fail reason lets the next permission loss be tracked again by
            // the check above.
            sdk.save(PreferenceKey.LAST_PUSH_NOTIFICATION_FAIL_REASON, clearedFailReason, false)
        }

        // Read tap intent config at worker run-time.
        val dependencies = Dependencies.instance as Dependencies
        val tapIntent =
            (dependencies.configurations.tapIntentConfig as TapIntentConfig).tapIntent
        // Without a tap intent the worker stops before any network or database work.
        if (tapIntent == null) {
            OwLogger.log("Notification fetch skipped: tapIntent is null", TAG)
            return buildResult(sdk, abortReason = "Tap intent not configured")
        }

        // The feed's own refresh: the server's first page replaces the notifications stored in
        // the Room table the feed pages over.
        val fetch = NotificationsRemoteMediator(dependencies.notificationsRemoteDataSource, dependencies.notificationRepository)
            .load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(pageSize = 30), 0))
        // Only an Error result aborts the run. Any Success, including one that reports the end of
        // pagination, falls through to the plain result.
        if (fetch is RemoteMediator.MediatorResult.Error) {
            OwLogger.log(6, TAG, "Notification fetch failed", fetch.throwable)
            return buildResult(sdk, abortReason = "Fetch failed")
        }
        return buildResult(sdk)
    }

    /**
     * Builds a LastWorkerRun stamped with the current time, with null reason and scenario stored
     * as empty strings. It saves the result under LAST_WORKER_RUN_RESULT and returns the same
     * fields as debug output data.
     */
    private fun buildResult(
        sdk: SharedPreferencesManager,
        abortReason: String? = null,
        notificationCount: Int = 0,
        scenarioName: String? = null
    ): Result {
        val storage = sdk
        val lastWorkerRun = LastWorkerRun(
            notificationCount = notificationCount,
            runTimestamp = System.currentTimeMillis(),
            abortReason = abortReason ?: "",
            scenario = scenarioName ?: ""
        )
        val key = PreferenceKey.LAST_WORKER_RUN_RESULT
        var serialized: String? = null
        // A serialization failure is only logged. save is still called with a null value instead
        // of the worker failing.
        try {
            serialized = SerializationFormats.json.encodeToString(LastWorkerRun.serializer(), lastWorkerRun)
        } catch (e: Exception) {
            OwLogger.log(2, null, "Failed to serialize", e)
        }
        storage.save(key, serialized, false)

        val payload = workDataOf(
            "debug_abort_reason" to (abortReason ?: ""),
            "debug_notification_count" to notificationCount,
            "debug_scenario_name" to (scenarioName ?: "")
        )

        // Success is returned for aborts too, so WorkManager does not retry them. The abort reason
        // reaches callers only through the output data.
        return Result.success(payload)
    }

    companion object {
        private const val TAG = "NotificationFetchWorker"
    }
}

// Reads a preference value, picking the getter from the requested type.
private inline fun <reified T : Any> SharedPreferences.readValue(name: String, defaultValue: T?): Any? =
    when (T::class) {
        // String uses a safe cast, so a null default is allowed there. The other branches cast the
        // default directly and need a non-null value of the matching type. Any other type yields
        // null without reading.
        String::class -> getString(name, defaultValue as? String)
        Int::class -> getInt(name, defaultValue as Int)
        Boolean::class -> getBoolean(name, defaultValue as Boolean)
        Float::class -> getFloat(name, defaultValue as Float)
        Long::class -> getLong(name, defaultValue as Long)
        else -> null
    }
