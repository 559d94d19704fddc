package com.tellador

import A2.s

import Oc.A_2

import T4.g_2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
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

import com.google.firebase.messaging.FirebaseMessaging
import com.tellador.data.migration.LegacyDownloadMigrationWorker
import com.tellador.data.prune.DbPruneWorker
import com.tellador.database.DBHelper
import com.tellador.net.TellaDorApi
import com.tellador.utils.Analytics
import com.tellador.utils.Images
import com.tellador.utils.Utils

import config.RemoteConfig

import d1.G_2

import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.qualifiers.ApplicationContext

import e9.D_2

import g7.i_2
import g7.m_2
import g7.o_2

import i5.q_2
import i5.t_2

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import nimbus.NimbusManager
import nimbus.NimbusState

import okio.Path.Companion.toPath

import openweb.OpenWebSsoManager

import p.W0_2

import rewarded.RewardedLifecycleTracker

import landaZo.common.api.model.logger.OWLogLevel
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.domain.model.init.SDKState

@HiltAndroidApp
class TellaDorApp : Application(), SingletonImageLoader.Factory {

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
    val appScope = A_2.b(A_2.e() + Wc.d_2.B)

    override fun onCreate() {
        super.onCreate()

        // App core: settings, helpers, local DB and the REST client, before anything uses them.
        Prefs.init(this)
        Utils.init(this)
        DBHelper.init(this)
        TellaDorApi.init(this)
        Images.init(this)
        Analytics.init(this)

        // --- Nimbus SDK init (idempotent) ---
        nimbusManager.let { nimbus ->
            if (!nimbus.isInitialized) {
                // The flag is checked again while holding the lock, so when two threads both pass
                // the outer check, only one of them runs the init block.
                synchronized(nimbus) {
                    if (!nimbus.isInitialized) {
                        // App metadata attached to every ad request.
                        val app = d5.d_2(null, 4095)
                        app.a = "SampleApp"
                        app.b = "com.tellador"
                        app.c = "sampleapp.example"
                        app.d = "https://play.google.com/store/apps/details?id=com.tellador"
                        q_2.b = app

                        val context = nimbus.context
                        i5.e_2.A = "YOUR_FACEBOOK_APP_ID"
                        A_2.z(c5.b_2.a, null, null, i5.d_2(context, null), 3)
                        t_2.r.add(i5.e_2.z)
                        b5.a_2.a(nimbus.context)

                        Log.i(
                            "LMTDEBUG_Nimbus",
                            "initialized test_mode=false production_demand=" + nimbus.productionDemandSignalEnabled.value
                        )
                        // The flag is set before the snapshot is built, so the published
                        // NimbusState already reports initialized = true.
                        nimbus.isInitialized = true
                        nimbus.state.m(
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
        val openWeb = ig.a_2.a
        openWeb.e = "sp_YOUR_SPOT_ID"
        val landaZo = g_2.z()
        val core = landaZo.b()
        // Falls back to an empty string when the read throws or returns null, so the launch below
        // always gets a non-null value.
        val cachedValue = runCatching { core.F.l() }.getOrNull() ?: ""
        val initializer = core.H
        initializer.n = "sp_YOUR_SPOT_ID"
        initializer.l_2?.d(null)
        // The state becomes Loading before the new job is launched and stored in l_2.
        initializer.h.l(SDKState.Loading)
        initializer.l_2 = A_2.z(initializer.a, Wc.d_2.B, null, Oe.m_2(initializer, null), 2)
        A_2.z(core, null, null, Wd.f_2(cachedValue, core, null), 3)
        A_2.z(landaZo.b(), Wc.d_2.B, null, Wd.m_2(landaZo, null), 2)

        val level = OWLogLevel.Verbose
        he.a_2.b = level
        we.a_2.R(
            AnalyticEventType.CONFIGURE_LOGGER_CONFIGURATION_LEVEL,
            we.d_2(null, null, level.toString(), 31)
        )

        Log.d("LANDAZO_SSO", "Configuring OpenWeb renewSSOAuthentication")
        openWeb.b.A_3 = W0_2(openWebSsoManager, 11)
        we.a_2.S(
            AnalyticEventType.CONFIGURE_RENEW_SSO_AUTHENTICATION,
        )

        // Launched in appScope, so this job is tied to the process, not to any screen.
        A_2.z(appScope, null, null, D_2(this, null), 3)

        // Notification channels (Android 8.0+) — must exist before any notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is built only when the lookup returns null, so later launches leave an
            // existing channel and its user settings alone.
            if (o2.b_2.y(nm) == null) {
                o2.b_2.m()
                val channel = o2.b_2.c()
                o2.b_2.n(channel)
                u0.g_2.D(channel)
                nm.createNotificationChannel(channel)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (u0.g_2.b(nm) == null) {
                o2.b_2.m()
                val channel = u0.g_2.a()
                u0.g_2.n(channel)
                u0.g_2.x(channel)
                nm.createNotificationChannel(channel)
            }
        }

        // --- Firebase Cloud Messaging ---
        FirebaseMessaging.getInstance().also { fcm ->
            val subscription = o_2()
            fcm.h.b.o(m_2(i_2.a, s(13), subscription))
            fcm.h.q()
            subscription.a(G_2(4))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (u0.g_2.w(nm) == null) {
                o2.b_2.m()
                val channel = u0.g_2.v()
                u0.g_2.C(channel)
                u0.g_2.x(channel)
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
