package com.tellador

import ads.nimbus.NimbusSdk

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import app.connection.TokenRenewer
import app.params.AnalyticParams
import app.res.SdkManager
import com.tellador.data.migration.LegacyDownloadMigrationWorker
import com.tellador.data.prune.DbPruneWorker
import com.tellador.database.DBHelper
import com.tellador.downloads.Downloads
import com.tellador.fcm.TokenHelper
import com.tellador.net.TellaDorApi
import com.tellador.utils.Analytics
import com.tellador.utils.Images
import com.tellador.utils.NotificationChannels
import com.tellador.utils.Utils
import com.tellador.viewmodel.Mixtapes

import config.RemoteConfig

import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.qualifiers.ApplicationContext

import fenvavex.request.App

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import landaZo.common.api.model.StartSSOResponse
import landaZo.common.api.model.logger.OWLogLevel
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landazo.common.logging.LogDispatcher

import nimbus.NimbusManager
import nimbus.NimbusState
import nimbus.api.AdServer
import nimbus.api.ThirdPartySdk

import result.ApiResult

import okio.Path.Companion.toPath

import openweb.OpenWebSsoManager

import rewarded.RewardedLifecycleTracker

@HiltAndroidApp(Application::class)
class TellaDorApp : Hilt_TellaDorApp(), SingletonImageLoader.Factory, Configuration.Provider {

    @Inject
    lateinit var openWebSsoManager: OpenWebSsoManager

    @Inject
    @ApplicationContext
    lateinit var contextProvider: Lazy<Context>

    @Inject
    lateinit var settingsProvider: Lazy<SharedPreferences>

    @Inject
    lateinit var nimbusManager: NimbusManager

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var rewardedLifecycleTracker: RewardedLifecycleTracker

    // Process-lifetime scope for background work; SupervisorJob so a single failing job doesn't cancel siblings.
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()

        // App core: settings, helpers, local DB and the REST client, before anything uses them.
        Prefs.init(this)
        Utils.init(this)
        DBHelper.init(this)
        TellaDorApi.init(this)
        Images.init(this)
        Analytics.init(this)
        // Downloads (offline files) and the playback façade, which the player service needs.
        Downloads.init(this)
        NowPlaying.init(this)
        // The mixtape list and its counts, and the car browser's tree built on them.
        Mixtapes.INSTANCE.init()

        // --- Nimbus SDK init (idempotent) ---
        nimbusManager.let { nimbus ->
            if (!nimbus.isInitialized) {
                // The flag is checked again while holding the lock, so when two threads both pass
                // the outer check, only one of them runs the init block.
                synchronized(nimbus) {
                    if (!nimbus.isInitialized) {
                        // App metadata attached to every ad request.
                        val app = App()
                        app.name = "SampleApp"
                        app.bundle = "com.tellador"
                        app.domain = "sampleapp.example"
                        app.storeUrl = "https://play.google.com/store/apps/details?id=com.tellador"
                        AdServer.app = app

                        val context = nimbus.context
                        ThirdPartySdk.appId = "YOUR_FACEBOOK_APP_ID"
                        appScope.launch { ThirdPartySdk.initialize(context, ThirdPartySdk.appId) }
                        NimbusSdk.initialize(nimbus.context, "YOUR_PUBLISHER_KEY", "YOUR_API_KEY")

                        Log.i(
                            "LMTDEBUG_Nimbus",
                            "initialized test_mode=false production_demand=" + nimbus.productionDemandSignalEnabled.value
                        )
                        // The flag is set before the snapshot is built, so the published
                        // NimbusState already reports initialized = true.
                        nimbus.isInitialized = true
                        nimbus.state.compareAndSet(
                            null,
                            NimbusState(
                                nimbus.isInitialized,
                                nimbus.enabled,
                                nimbus.requestCount,
                                nimbus.fillCount,
                                nimbus.metadata,
                                nimbus.lastAdUnit,
                                nimbus.lastError,
                            )
                        )
                    }
                }
            }
        }

        // Observe the process lifecycle once; deliver onStart right away if the app is already started.
        rewardedLifecycleTracker.let { tracker ->
            if (!tracker.isRegistered) {
                // The flag is set before the observer is added, so a second pass through onCreate
                // skips registration.
                tracker.isRegistered = true
                val owner = ProcessLifecycleOwner.get()
                val lifecycle = owner.lifecycle
                lifecycle.addObserver(tracker)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    tracker.onStart(owner)
                }
            }
        }

        // --- OpenWeb / LandaZo ---
        val openWeb = SdkManager.getInstance()
        // The SDK keeps the application context and builds its graph once; the device id is
        // written on the first start only.
        openWeb.initialize(this)
        // Stores the spot (a changed spot clears the old spot's session) and loads its config;
        // the SDK is enabled once the config has loaded.
        openWeb.activateSpot("sp_YOUR_SPOT_ID")

        val level = OWLogLevel.Verbose
        LogDispatcher.INSTANCE.setLogLevel(level)
        openWeb.trackEvent(
            AnalyticEventType.CONFIGURE_LOGGER_CONFIGURATION_LEVEL,
            AnalyticParams(customData = level.toString())
        )

        Log.d("LANDAZO_SSO", "Configuring OpenWeb renewSSOAuthentication")
        // Renewing the SDK's SSO: the SDK's code A goes through the app server, whose code B
        // completes the login; the SDK is told when it is done either way.
        openWeb.owManager.auth.tokenRenewer = TokenRenewer { _, onRenewed ->
            openWeb.requestAuthCode(null) { started ->
                val codeA = ((started as? ApiResult.Success<*>)?.data as? StartSSOResponse)?.codeA
                if (codeA == null) {
                    onRenewed.onComplete()
                } else {
                    openWebSsoManager.exchangeCode(codeA) { codeB ->
                        if (codeB == null) onRenewed.onComplete()
                        else openWeb.completeSso(codeB) { onRenewed.onComplete() }
                    }
                }
            }
        }
        openWeb.trackEvent(
            AnalyticEventType.CONFIGURE_RENEW_SSO_AUTHENTICATION,
            AnalyticParams()
        )

        // Launched in appScope, so this job is tied to the process, not to any screen.
        appScope.launch { remoteConfig.refresh() }

        // Notification channels (Android 8.0+) — must exist before any notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is built only when the lookup returns null, so later launches leave an
            // existing channel and its user settings alone.
            if (nm.getNotificationChannel(NotificationChannels.CHANNEL_GENERAL) == null) {
                val channel = NotificationChannels.createChannel(this, NotificationChannels.CHANNEL_GENERAL)
                nm.createNotificationChannel(channel)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(NotificationChannels.CHANNEL_MUSIC) == null) {
                val channel = NotificationChannels.createChannel(this, NotificationChannels.CHANNEL_MUSIC)
                nm.createNotificationChannel(channel)
            }
        }

        // --- Firebase Cloud Messaging ---
        // The token goes to the server (TokenHelper skips one it already sent). FirebaseApp is there
        // when the app carries its Firebase settings (google_app_id and the rest).
        if (FirebaseApp.initializeApp(this) != null) FirebaseMessaging.getInstance().also { fcm ->
            fcm.token.addOnCompleteListener { task ->
                if (task.isSuccessful) TokenHelper.INSTANCE.sendTokenToServer(task.result)
                else Log.w("TellaDorApp", "FCM token not available", task.exception)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (nm.getNotificationChannel(NotificationChannels.CHANNEL_RELEASE) == null) {
                val channel = NotificationChannels.createChannel(this, NotificationChannels.CHANNEL_RELEASE)
                nm.createNotificationChannel(channel)
            }
        }

        // One-shot legacy-download migration, skipped once the "completed" flag is set.
        if (!getSharedPreferences("legacy_download_migration", MODE_PRIVATE).getBoolean("completed", false)) {
            workManager.enqueueUniqueWork(
                "legacy_download_migration",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(LegacyDownloadMigrationWorker::class.java)
                    .setConstraints(Constraints.Builder().build())
                    .build(),
            )
        }

        // Daily database prune; runs only when battery and storage are not low.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "db_prune",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(DbPruneWorker::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .setRequiresStorageNotLow(true)
                        .build()
                )
                .setInputData(
                    workDataOf(
                        "retention_days" to 30L,
                        "vacuum" to false,
                    )
                )
                .build(),
        )
    }

    /**
     * WorkManager starts on first use with the default configuration (where no start-up provider
     * has started it already).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Memory cache sized to 25% of the available heap; disk cache kept in cacheDir/image_cache,
     * capped at 500 MB.
     */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        // Built from the application instance rather than the passed context.
        return ImageLoader.Builder(this)
            .memoryCache(
                MemoryCache.Builder()
                    .maxSizePercent(context, 0.25)
                    .build()
            )
            .diskCache(
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("image_cache").absolutePath.toPath())
                    .maxSizePercent(0.0)
                    .maxSizeBytes(500L * 1024 * 1024)
                    .build()
            )
            .build()
    }
}
