/*
 * Keeps one shared facade over the Nimbus ad SDK for the app. initialize runs only once AdManager
 * has loaded its config: it starts the third-party SDK, then 500 ms later sets up the app
 * descriptor, the SDK and an AdRenderManager, and marks the facade ready. loadConfig copies
 * refresh intervals and enable flags from AppRuntimeConfig. requestAd builds a NimbusAdRequest for
 * each AdType, and the render methods pass requests to the manager. Until initializeNimbus has run
 * the manager is null, so render calls made before then are dropped without notice.
 */
package com.tellador.ads;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import functions.NullaryFunction;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tellador.User;
import com.tellador.model.AppRuntimeConfig;

import nimbus.AdRenderManager;
import sdk.NimbusError;
import ads.nimbus.NimbusSdk;
import nimbus.SdkSettings;

import fenvavex.request.Format;
import fenvavex.request.App;

import ads.vast.AdController;
import ads.vast.RendererSettings;

import org.greenrobot.eventbus.EventBus;

import nimbus.api.AdServer;
import nimbus.api.NimbusResponse;
import nimbus.api.NimbusAdRequest;
import nimbus.api.ThirdPartySdk;

public final class NimbusAds {
    public static final String PUB_KEY = "YOUR_PUBLISHER_KEY";
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Single shared instance; the private constructor keeps callers from making others.
     */
    public static final NimbusAds INSTANCE = new NimbusAds();

    /**
     * Stays null until initializeNimbus runs, which is why every render method checks it before
     * use.
     */
    private AdRenderManager manager;

    public boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(final boolean v) {
        initialized = v;
    }

    /**
     * Set to true before the delayed setup is posted, so a second initialize call inside the 500
     * ms window cannot post setup again.
     */
    private boolean initialized = false;
    /**
     * Only userDataChanged sets this, and nothing in this class clears it.
     */
    private boolean selmemexInitialized = false;

    public boolean getSelmemexInitialized() {
        return selmemexInitialized;
    }

    public void setSelmemexInitialized(final boolean v) {
        selmemexInitialized = v;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(final boolean v) {
        ready = v;
    }

    /**
     * Set as the last step of initializeNimbus, so a true value means the manager has already been
     * assigned.
     */
    private boolean ready = false;

    // 30 normal, 10 footer
    private int refreshInterval = 30;
    private int refreshIntervalFooter = 10;

    /**
     * Written by loadConfig; true only when both the global ads switch and the nimbus switch are
     * on.
     */
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean v) {
        enabled = v;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(final int v) {
        refreshInterval = v;
    }

    public int getRefreshIntervalFooter() {
        return refreshIntervalFooter;
    }

    public void setRefreshIntervalFooter(final int v) {
        refreshIntervalFooter = v;
    }

    /**
     * Can only be true while enabled is true, because loadConfig checks enabled first.
     */
    private boolean apsAllowed = false;

    public boolean getApsAllowed() {
        return apsAllowed;
    }

    public void setApsAllowed(final boolean v) {
        apsAllowed = v;
    }

    private NimbusAds() {
    }

    /**
     * Does nothing while AdManager's config is unloaded, and initialized stays false, so a later
     * call can still succeed. The Handler binds to the calling thread's Looper, so the delayed
     * setup and the callback run on that thread, in that order.
     */
    public void initialize(final Context context, final NullaryFunction callback) {
        if (AdManager.INSTANCE.getConfigLoaded() && !initialized) {
            initialized = true;

            initializeThirdPartySDKs(context);

            final Handler handler = new Handler();

            handler.postDelayed(() -> {
                initializeNimbus(context);

                callback.invoke();
            }, 500);
        }
    }

    public void initializeNimbus(final Context context) {
        final App r = new App(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);

        r.name = "SoundDeck";
        r.bundle = "com.sounddeck";
        r.domain = "sounddeck.example";
        r.storeUrl = "https://play.google.com/store/apps/details?id=com.sounddeck";

        AdRenderManager.Companion companion = AdRenderManager.Companion;

        // The app descriptor is assigned before the SDK is initialized.
        AdServer.app = r;

        NimbusSdk.initialize(context, PUB_KEY, API_KEY);

        SdkSettings.featureEnabled = true;

        // The manager is created before ready is set, so code that checks ready sees a usable
        // manager.
        manager = new AdRenderManager(null, null, 3, null);

        ready = true;
    }

    public void initializeThirdPartySDKs(final Context context) {
        ThirdPartySdk.initialize(context, "YOUR_APP_ID");
    }

    /**
     * Each value falls back on its own when any link in config.Ads.nimbus is null. For example,
     * with Ads present but nimbus null, the intervals become 30 and 10 and both enabled and
     * apsAllowed become false.
     */
    public void loadConfig(final AppRuntimeConfig config) {
        int v;

        v = (config.Ads != null && config.Ads.nimbus != null && config.Ads.nimbus.refresh_interval != null)
                ? config.Ads.nimbus.refresh_interval
                : 30;

        refreshInterval = v;

        v = (config.Ads != null && config.Ads.nimbus != null && config.Ads.nimbus.refresh_interval_footer != null)
                ? config.Ads.nimbus.refresh_interval_footer
                : 10;

        refreshIntervalFooter = v;

        enabled =
                (config.Ads != null && config.Ads.Enabled && config.Ads.nimbus != null && config.Ads.nimbus.enabled);

        boolean a;

        a = enabled && config.Ads != null && config.Ads.nimbus != null && config.Ads.nimbus.aps;

        apsAllowed = a;
    }

    /**
     * Maps each AdType to its request builder; interstitials do not use location.
     */
    public NimbusAdRequest requestAd(final AdType type, final String position, final byte location) {
        switch(type) {
            case BANNER:
                return requestBanner(position, location);

            case INTERSTITIAL:
                return requestInterstitial(position);

            case SQUARE:
                return requestSquare(position, location);
        }

        // No enum value reaches this line, because all three constants have cases above.
        throw new NoWhenBranchMatchedException();
    }

    public NimbusAdRequest requestSquare(final String position, final byte location) {
        return NimbusAdRequest.Companion.createWithFormat(position, Format.SQUARE, location);
    }

    public NimbusAdRequest requestInterstitial(final String position) {
        // Uses the default-format factory, so interstitial requests carry only the position.
        return NimbusAdRequest.Companion.create$default(NimbusAdRequest.Companion, position, 0, 2, null);
    }

    public NimbusAdRequest requestBanner(final String position, final byte location) {
        return NimbusAdRequest.Companion.createWithFormat(position, Format.BANNER, location);
    }

    public void renderBlockingAd(
            final NimbusAdRequest request,
            final FragmentActivity activity,
            final AdRenderManager.Listener listener
    ) {
        AdRenderManager mgr;

        mgr = manager;

        if (mgr != null) {
            mgr.showBlockingAd(request, activity, listener);
        }
    }

    public void renderAd(final NimbusAdRequest request, final ViewGroup adView, final AdRenderManager.Listener listener) {
        AdRenderManager mgr;

        mgr = manager;

        if (mgr != null) {
            mgr.showAd(request, adView, listener);
        }
    }

    /**
     * A positive interval gives a refreshing ad, with a floor of 20: a request for 10 refreshes
     * every 20, and 45 stays 45. Zero or a negative value gives a one-shot ad through the
     * three-argument overload.
     */
    public void renderAd(
            final NimbusAdRequest request,
            final int refreshInterval,
            final ViewGroup adView,
            final AdRenderManager.Listener listener
    ) {
        if (refreshInterval > 0) {
            AdRenderManager mgr;

            mgr = manager;

            if (mgr != null) {
                mgr.showRefreshingAd(request, Math.max(20, refreshInterval), adView, listener);
            }
        } else {
            renderAd(request, adView, listener);
        }
    }

    /**
     * The flag flips to true once, when the SDK is ready and the user has an email. Later calls
     * leave it unchanged.
     */
    public void userDataChanged() {
        String email;

        email = User.getEmail();

        if (ready && !selmemexInitialized && email != null) {
            selmemexInitialized = true;
        }
    }

    public void showBlockingInterstitial(
        final String position,
        final FragmentActivity activity
    ) {
        NimbusAdRequest req;

        // These renderer settings are static, so they are set again before each blocking
        // interstitial and apply to whatever renders next.
        RendererSettings.setTimeout(15000);
        RendererSettings.setEnabled(true);
        RendererSettings.setDelay(10000);

        req = requestInterstitial(position);

        renderBlockingAd(
            req,
            activity,
            new AdRenderManager.Listener() {
                @Override
                public void onAdResponse(final NimbusResponse nimbusResponse) {
                    AdRenderManager.Listener.DefaultImpls.onAdResponse(this, nimbusResponse);
                }

                @Override
                public void onAdRendered(final AdController adController) {
                    // AdManager is told only once the ad has rendered, not when the response
                    // arrives.
                    AdManager.INSTANCE.showedInterstitial();
                }

                @Override
                public void onError(final NimbusError error) {
                    // When the interstitial fails, an event is posted on the default EventBus so
                    // that a subscriber can show a fallback ad.
                    EventBus.getDefault().post(new AdManager.EventShowFallbackInterstitial());
                }
            }
        );
    }

    public enum AdType {
        BANNER,
        SQUARE,
        INTERSTITIAL;

        /**
         * Cached once, so getEntries returns the same list every time.
         */
        private static final EnumEntries<AdType> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<AdType> getEntries() {
            return ENTRIES;
        }
    }
}
