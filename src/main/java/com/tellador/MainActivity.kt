/*
 * Hosts the app's Compose screen and wires it to injected repositories and controllers. Injection
 * runs from a context-available listener registered in init, so the lateinit fields are filled
 * before onCreate reads them. onCreate then obtains a view-model holder, applies the saved theme
 * mode, sets the content, requests ad consent and, on Android 13 and later, notification
 * permission. Each launching intent, whether at creation or through onNewIntent, passes through
 * handleIntentExtras and then handleDeepLink, which turn extras and https links into requests on
 * appNav. onResume and onPause keep currentActivityHolder pointed at the resumed activity.
 */
package com.tellador

import ads.AdsConsentManager
import analytics.AnalyticsHelper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.ActivityComponentImpl

import com.google.android.ump.ConsentRequestParameters

import common.CurrentActivityHolder

import data.MediaSessionRepository
import data.NavigationStateRepository
import data.PlaybackRepository
import data.PlayerStateRepository
import data.SettingsRepository
import data.ThemeMode

import deeplink.DeepLinks
import deeplink.MixtapeLink
import deeplink.PlaylistLink
import deeplink.PodcastLink
import deeplink.SectionLink

import di.ViewModelComponentBuilder

import download.DownloadManager

import java.lang.ref.WeakReference
import java.net.URI
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.launch

import navigation.AppNav

import playback.PlaybackController
import playback.PlaybackDefaults
import playback.QueueManager

class MainActivity : AppCompatActivity(), ab.b_2 {

    /**
     * Set by initViewModel; onDestroy clears its B field.
     */
    @JvmField
    var appViewModelHolder: K7.g_2? = null
    @Volatile
    @JvmField
    var appComponent: Ya.b_2? = null
    @JvmField
    val lock = Any()

    lateinit var appNav: AppNav
    /**
     * Double-checked creation: the first check skips the lock once the component exists, and the
     * second, under the lock, stops two racing callers from each building one. The assertion holds
     * because nothing in this class resets the field to null.
     */
    fun getComponent(): Ya.b_2 {
        if (appComponent == null) {
            synchronized(lock) {
                if (appComponent == null) {
                    appComponent = Ya.b_2(this)
                }
            }
        }
        return appComponent!!
    }

    @JvmField
    var isInjected = false

    init {
        // The listener fires during super.onCreate, which initViewModel calls, so the fields below
        // are set before onCreate reads settingsRepo or analyticsHelper.
        addOnContextAvailableListener {
            if (!isInjected) {
                isInjected = true
                (b() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    @JvmField
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    lateinit var analyticsHelper: AnalyticsHelper

    lateinit var playerState: PlayerStateRepository

    lateinit var mediaSession: MediaSessionRepository

    lateinit var navigationState: NavigationStateRepository

    lateinit var settingsRepo: SettingsRepository

    lateinit var playbackRepo: PlaybackRepository

    lateinit var currentActivityHolder: CurrentActivityHolder

    lateinit var adsConsentManager: AdsConsentManager

    lateinit var downloadManager: DownloadManager

    lateinit var playbackController: PlaybackController

    lateinit var queueManager: QueueManager

    /**
     * Each flag is removed once handled, so handling the same intent again does not repeat the
     * request. A mixtape id is forwarded only when positive: a missing extra reads as 0, and ids
     * such as 0 or -3 leave openMixtapeRequest unchanged. The extras are cleared either way.
     */
    fun handleIntentExtras(intent: Intent?) {
        if (intent?.getBooleanExtra("extra_open_now_playing", false) == true) {
            appNav.openNowPlayingRequest.value = true
            intent.removeExtra("extra_open_now_playing")
        }
        if (intent?.getBooleanExtra("extra_from_notification", false) == true) {
            val mixtapeId = intent.getIntExtra("extra_mixtape_id", 0)
            if (mixtapeId > 0) {
                appNav.openMixtapeRequest.value = mixtapeId
            }
            intent.removeExtra("extra_from_notification")
            intent.removeExtra("extra_mixtape_id")
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Calls super.onCreate first, which triggers injection. It then fetches the view model from
     * the owner's store under a key built from the class's qualified name, so repeated calls
     * against the same store return the same instance.
     */
    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retainedComponentManager = getComponent().C as Ya.b_2
        val owner = retainedComponentManager.B
        val context = retainedComponentManager.C as ComponentActivity
        val factory = Xa.c_2(context, 1)
        val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
        val modelClass = Ya.d_2::class
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val holder = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass).c
        appViewModelHolder = holder
        // Creation extras are only attached once, while the holder has none yet
        if (holder.B == null) {
            val creationExtras = defaultViewModelCreationExtras
            // Extras may only be attached when holder.A is true; otherwise creation stops here
            // with an exception.
            if (!holder.A) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.B = creationExtras
        }
    }

    override fun b() = getComponent().b()

    /**
     * Combines the superclass factory, which requireNonNull demands be present, with a factory
     * built from the singleton and retained components, along with the view-model keys reported by
     * the activity component.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val superFactory = super.getDefaultViewModelProviderFactory()
        val activityComponent = K7.z_2.E(
            this,
            Xa.a_2::class.java
        ) as ActivityComponentImpl
        val currentBlockProvider = activityComponent.getViewModelKeys()
        val defaultFactory = ViewModelComponentBuilder(
            activityComponent.singletonComponent,
            activityComponent.activityRetainedComponent,
            27
        )
        return Xa.f_2(
            currentBlockProvider,
            Objects.requireNonNull(superFactory),
            defaultFactory
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel(savedInstanceState)

        enableEdgeToEdge()

        handleIntentExtras(intent)
        handleDeepLink(intent)

        // The when is used as a value, so it must name every ThemeMode; a new mode will not
        // compile until it is mapped here.
        val nightMode = when (settingsRepo.themeMode) {
            ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
        }

        // The default night mode applies to every AppCompat activity in the process, not only this
        // one.
        AppCompatDelegate.setDefaultNightMode(nightMode)

        setContent {
            AppScaffold(
                analyticsHelper = analyticsHelper
            )
        }

        // An enabled callback that steps aside and passes each back press on to the next handler
        // while this activity is at least started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Disabling first keeps onBackPressed from calling this callback again recursively.
            // Re-enabling afterwards lets the next back press reach it.
            override fun handleOnBackPressed() {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })

        val consentManager = adsConsentManager
        val onConsentGathered: (Boolean) -> Unit = {}
        // Consent is requested only once; later calls report the current state
        if (!consentManager.consentRequested.compareAndSet(false, true)) {
            onConsentGathered(consentManager.canRequestAds())
        } else {
            val params = ConsentRequestParameters.Builder().build()
            // Both the success and failure callbacks report canRequestAds, so a failed update
            // still reports whatever consent state is already stored.
            consentManager.consentInformation.requestConsentInfoUpdate(
                this,
                params,
                { onConsentGathered(consentManager.canRequestAds()) },
                { onConsentGathered(consentManager.canRequestAds()) }
            )
        }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); earlier
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras attached in initViewModel, so a later instance that gets the same
        // holder attaches its own.
        appViewModelHolder?.B = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes later getIntent calls return the new intent, so handleDeepLink's replacement acts
        // on the latest launch.
        setIntent(intent)
        handleIntentExtras(intent)
        handleDeepLink(intent)
    }

    override fun onPause() {
        // Clears the holder only if it still points at this activity, so a newer activity that
        // resumed first is not wiped out by this one's pause.
        if (currentActivityHolder.currentActivity() === this) {
            currentActivityHolder.reference.set(null)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A weak reference, so the holder does not keep a destroyed activity reachable.
        currentActivityHolder.reference.set(WeakReference(this))
        val controller = playbackController
        val initialState = PlaybackDefaults.INITIAL
        // Each resume launches a new observe call, starting from the initial defaults, in the
        // controller's scope rather than lifecycleScope.
        controller.scope.launch {
            controller.observe(initialState)
        }
    }

    fun handleDeepLink(intent: Intent?) {
        if (intent == null) return
        val data = intent.data ?: return
        // runCatching turns invalid URI syntax into null, and such links are then ignored.
        val uri = runCatching { URI(data.toString().trim()) }.getOrNull()
        // Accepted forms: https://<known host>/<section> and https://<known host>/<type>/<id>
        val deepLink = run {
            if (uri == null) return@run null
            if (uri.scheme?.lowercase(Locale.ROOT) != "https") return@run null
            val host = uri.host?.lowercase(Locale.ROOT) ?: return@run null
            if (!DeepLinks.hosts.contains(host)) return@run null
            val path = uri.path?.trim('/') ?: return@run null
            val segments = path.split('/').filter { !it.isBlank() }
            if (segments.isEmpty()) return@run null
            if (segments.size == 1) {
                val section = segments[0].lowercase(Locale.ROOT)
                if (DeepLinks.sections.contains(section)) SectionLink(section) else null
            } else {
                val id = segments[1].takeIf { !it.isBlank() } ?: return@run null
                when (segments[0].lowercase(Locale.ROOT)) {
                    "playlist" -> PlaylistLink(id)
                    "mixtape" -> MixtapeLink(id)
                    "podcast" -> PodcastLink(id)
                    else -> null
                }
            }
        } ?: return

        // Replaces the activity's intent with a copy that has no data, so a later read of the
        // intent does not open the link again; the original uri is still passed to openDeepLink.
        val consumedIntent = Intent(intent)
        consumedIntent.data = null
        setIntent(consumedIntent)

        // Launched in lifecycleScope, so the navigation is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            appNav.openDeepLink(deepLink, data)
        }
    }
}
