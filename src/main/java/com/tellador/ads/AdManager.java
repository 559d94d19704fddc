/*
 * Central ad-state holder: every field is static, so all callers share one set of flags, counters
 * and config through INSTANCE. The expected order is loadConfig, then initialize. initialize
 * records a weak context, starts an advertising-ID lookup and, once config is loaded, runs consent
 * collection and network setup; the NimbusAds callback then marks the manager ready and posts
 * EventAdsInitialized. After that, trackUserEvent counts user actions, and when a count reaches
 * its frequency showInterstitial posts EventShowInterstitial on the default EventBus, at most once
 * per ten seconds. Consent and privacy strings are read back from the default SharedPreferences.
 */
package com.tellador.ads;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.tellador.model.AppRuntimeConfig;

import java.lang.ref.WeakReference;

import android.preference.PreferenceManager;

public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    private static WeakReference<Context> context;
    private static boolean inBackground;

    private static boolean configLoaded = false;
    private static AppRuntimeConfig config = null;

    private static boolean ready = false;
    private static long lastShow = 0;
    private static boolean enabled = true;
    private static boolean premium = false;
    private static String advertisingId = null;

    private static boolean amazonEnabled = true;
    private static boolean isAmazonPrimary = false;

    /**
     * One counter per UserEvent, indexed by ordinal(), so its length must match the enum size;
     * resetUserEvents replaces the whole array rather than zeroing entries.
     */
    private static int[] events = new int[UserEvent.values().length];

    /**
     * Interstitials skipped since the last one shown; shouldForceInterstitial reads it and
     * showedInterstitial clears it.
     */
    private static int skipped = 0;

    private AdManager() {}

    /**
     * Each frequency is how many occurrences of that event trigger an interstitial. Enum constants
     * are shared objects, so the setFrequency calls in loadConfig change the threshold for every
     * caller.
     */
    public enum UserEvent {
        MIXTAPE_DOWNLOAD(1),
        TRACK_DOWNLOAD(5),
        SCREEN_VIEW(25);

        private int frequency;

        UserEvent(int frequency) {
            this.frequency = frequency;
        }

        public final int getFrequency() {
            return frequency;
        }

        public final void setFrequency(int frequency) {
            this.frequency = frequency;
        }
    }

    public static final String APP_DOMAIN = "soundvault.example";
    public static final String APP_BUNDLE_ID = "com.soundvault";
    public static final String SITE_URL = "https://" + APP_DOMAIN + "/";
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.soundvault";
    public static final String APP_NAME = "SoundVault";

    public final void initialize(Context ctx, Activity activity) {
        context = new WeakReference<>(ctx);
        // Skipped once an ID is stored. The ID stays null when the lookup fails or tracking is
        // limited, so each later initialize call tries again.
        if (advertisingId == null) new FetchAdvertisingId().execute();
        resetUserEvents();
        // Without a loaded config nothing happens beyond the counter reset, so loadConfig must run
        // before initialize for networks to start. On a repeat call after ready is set, only the
        // initialized event is posted again.
        if (configLoaded) {
            if (ready) sendAdsInitializedEvent();
            else collectConsent(activity);
        }
    }

    /**
     * Both the success and the error callback start the networks, so ad setup goes ahead whatever
     * the consent outcome.
     */
    private final void collectConsent(Activity activity) {
        PrivacyManager.INSTANCE.collectConsent(activity, false,
                () -> {
                    initNetworks();
                    return Unit.INSTANCE;
                },
                e -> {
                    initNetworks();
                    return Unit.INSTANCE;
                }
        );
    }

    private final void initNetworks() {
        // The weak reference may already be cleared; in that case, or once ready is set, no
        // network is initialized.
        if (!ready && context != null) {
            Context ctx = context.get();
            if (ctx != null) {
                AudioAds.INSTANCE.initialize(ctx);
                if (amazonEnabled) AmazonAds.INSTANCE.initialize(ctx);
                // ready is set here only through the NimbusAds callback; when NimbusAds is not
                // enabled, this path never calls sendAdsInitializedEvent.
                if (NimbusAds.INSTANCE.getEnabled()) NimbusAds.INSTANCE.initialize(ctx, () -> {
                    sendAdsInitializedEvent();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public final void loadConfig(AppRuntimeConfig c) {
        // The screen-view frequency is applied only when Preroll is also present. Example: Preroll
        // with MixtapeFrequency 1 and TrackFrequency 5 makes every mixtape download, and each
        // fifth track download, request an interstitial.
        if (c.Preroll != null) {
            UserEvent.MIXTAPE_DOWNLOAD.setFrequency(c.Preroll.MixtapeFrequency);
            UserEvent.TRACK_DOWNLOAD.setFrequency(c.Preroll.TrackFrequency);
            if (c.Interstitial != null) UserEvent.SCREEN_VIEW.setFrequency(c.Interstitial.MinScreens);
        }

        NimbusAds.INSTANCE.loadConfig(c);
        AudioAds.INSTANCE.loadConfig(c);

        amazonEnabled = c.Ads != null && c.Ads.amazon != null && c.Ads.amazon.enabled;
        // A coin flip is made each time a config with Amazon enabled loads; when Amazon is
        // disabled, the previous isAmazonPrimary value is kept.
        if (amazonEnabled) isAmazonPrimary = (Math.random() < 0.5f);

        // configLoaded is set last, after the frequencies and the network configs have been
        // applied.
        config = c;
        configLoaded = true;
    }

    public final void resetUserEvents() {
        events = new int[UserEvent.values().length];
    }

    /**
     * Example with TRACK_DOWNLOAD at 5: calls one to four raise its counter to 4, and the fifth
     * reaches 5. That clears every counter, including other events' progress, and asks for an
     * interstitial. A frequency of 0 or less triggers on every call. The counters are reset even
     * if showInterstitial then posts nothing.
     */
    public final void trackUserEvent(UserEvent event) {
        events[event.ordinal()] += 1;
        if (events[event.ordinal()] >= event.getFrequency()) {
            resetUserEvents();
            showInterstitial();
        }
    }

    public final void onPause() {
        inBackground = true;
    }

    public final void onResume() {
        inBackground = false;
    }

    public final void showInterstitial() {
        // lastShow changes only when an event is posted. Example: a post at t=0 blocks requests
        // until more than 10000 ms have passed; a request at exactly 10000 ms is still refused
        // because the test is strictly greater.
        if (adsAreEnabled() && System.currentTimeMillis() - lastShow > 10000) {
            lastShow = System.currentTimeMillis();
            EventBus.getDefault().post(new EventShowInterstitial());
        }
    }

    public final void sendAdsInitializedEvent() {
        ready = true;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. Subscribers receive the event 300 ms after ready becomes true.
        final Handler handler = new Handler();
        handler.postDelayed(() -> EventBus.getDefault().post(new EventAdsInitialized()), 300);
    }

    public final void userDataChanged() {
        NimbusAds.INSTANCE.userDataChanged();
    }

    public final void setEnabled(boolean s) {
        enabled = s;
    }

    public final boolean adsAreEnabled() {
        return ready && enabled && !premium;
    }

    /**
     * A position counts as disabled only when its map entry exists and is true. A missing config,
     * section or entry leaves it enabled, subject to the global check.
     */
    public final boolean adsAreEnabled(String position) {
        boolean disabled = config != null
                && config.Ads != null
                && config.Ads.nimbus != null
                && config.Ads.nimbus.disabled != null
                && config.Ads.nimbus.disabled.get(position) != null
                && config.Ads.nimbus.disabled.get(position);
        return adsAreEnabled() && !disabled;
    }

    public final boolean tritonEnabled() {
        // Defaults to true whenever the config, its Ads section or its triton section is absent.
        return config == null
                || config.Ads == null
                || config.Ads.triton == null
                || config.Ads.triton.enabled;
    }

    public static final class EventAdsInitialized {}
    public static final class EventShowInterstitial {}
    public static final class EventShowFallbackInterstitial {}
    public static final class EventShowBanner {}
    public static final class EventPlayAudioAd {}

    public final boolean shouldForceInterstitial() {
        // True after any skip, until showedInterstitial clears the count.
        return skipped > 0;
    }

    public final void skippedInterstitial() {
        skipped += 1;
    }

    public final void showedInterstitial() {
        skipped = 0;
    }

    /**
     * doInBackground runs off the main thread and returns null when the context is gone or the
     * lookup throws. onPostExecute runs on the main thread and stores the ID only when
     * limit-ad-tracking is off.
     */
    public static final class FetchAdvertisingId extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
        @Override
        protected AdvertisingIdClient.Info doInBackground(Void... params) {
            WeakReference<Context> weakRef = AdManager.INSTANCE.getContext();
            Context context = weakRef != null ? weakRef.get() : null;
            if (context != null) {
                try {
                    return AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (Exception ignore) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(AdvertisingIdClient.Info info) {
            super.onPostExecute(info);
            if (info != null && !info.isLimitAdTrackingEnabled()) {
                AdManager.INSTANCE.setAdvertisingId(info.getId());
            }
        }
    }

    public final boolean getPremium() {
        return premium;
    }

    public final WeakReference<Context> getContext() {
        return context;
    }

    public final int[] getEvents() {
        return events;
    }

    public final long getLastShow() {
        return lastShow;
    }

    public final boolean getInBackground() {
        return inBackground;
    }

    public final boolean getReady() {
        return ready;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }

    public final void setAdvertisingId(String s) {
        advertisingId = s;
    }

    public final boolean isAppInBackground() {
        return inBackground;
    }

    public final boolean getConfigLoaded() {
        return configLoaded;
    }

    public final int getSkipped() {
        return skipped;
    }

    public final boolean isAmazonPrimary() {
        return isAmazonPrimary;
    }

    public final boolean getAmazonEnabled() {
        return amazonEnabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final AppRuntimeConfig getConfig() {
        return config;
    }

    public final String getGdprBooleanString() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context != null ? context.get() : null);
            // The keys are the IAB TCF and GPP storage names. gdprApplies is read as an int and
            // defaults to 0 when absent; any exception during the lookup also yields "0".
            return String.valueOf(prefs.getInt("IABTCF_gdprApplies", 0));
        } catch (Exception ignore) {
            return "0";
        }
    }

    public final String getGdprConsentString() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context != null ? context.get() : null);
            // Returns null when the key is missing or the lookup throws; the two GPP getters below
            // behave the same way.
            return prefs.getString("IABTCF_TCString", null);
        } catch (Exception ignore) {
            return null;
        }
    }

    public final String getGppString() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context != null ? context.get() : null);
            return prefs.getString("IABGPP_HDR_GppString", null);
        } catch (Exception ignore) {
            return null;
        }
    }

    public final String getGppSid() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context != null ? context.get() : null);
            return prefs.getString("IABGPP_GppSID", null);
        } catch (Exception ignore) {
            return null;
        }
    }

    public final void setInBackground(boolean t) {
        inBackground = t;
    }

    public final void setConfigLoaded(boolean t) {
        configLoaded = t;
    }

    public final void setConfig(AppRuntimeConfig t) {
        config = t;
    }

    public final void setReady(boolean t) {
        ready = t;
    }

    public final void setLastShow(long t) {
        lastShow = t;
    }

    public final void setPremium(boolean t) {
        premium = t;
    }

    public final void setContext(WeakReference<Context> t) {
        context = t;
    }

    public final void setSkipped(int t) {
        skipped = t;
    }

    public final void setEvents(int[] t) {
        events = t;
    }

    public final void setAmazonPrimary(boolean t) {
        isAmazonPrimary = t;
    }

    public final void setAmazonEnabled(boolean t) {
        amazonEnabled = t;
    }
}
