/*
 * Wraps ad SDK setup. initialize registers the app key with AdRegistration once per process,
 * guarded by a static flag, and turns off SDK logging and test mode. The slot constants feed
 * DTBAdSize factories for 320x50 and 300x250 banners and name the interstitial slot that
 * AmazonInterstitialFragment requests. enabled follows the config's global Ads.Enabled flag.
 */
package com.tellador.ads;

import com.amazon.device.ads.DTBAdInterstitialListener;

import android.content.Context;
import android.view.View;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdSize;
import com.tellador.model.AppRuntimeConfig;

public final class AmazonAds {
    public static final AmazonAds INSTANCE = new AmazonAds();

    /**
     * INSTANCE is built during class initialization, so these assignments give both static flags
     * their false starting value.
     */
    private AmazonAds() {
        initialized = false;
        enabled = false;
    }

    public static final String APP_KEY = "YOUR_AMAZON_APP_KEY";

    static private boolean initialized;

    public static final String SLOT_300x250 = "YOUR_300x250_SLOT_ID";
    public static final String SLOT_320x50 = "YOUR_320x50_SLOT_ID";
    public static final String SLOT_INTERSTITIAL = "YOUR_INTERSTITIAL_SLOT_ID";

    private static boolean enabled;

    public final DTBAdSize getBannerAd() {
        // Each call builds a new size object for the 320x50 slot.
        DTBAdSize bannerAd = new DTBAdSize(320, 50, SLOT_320x50);
        return bannerAd;
    }

    public final DTBAdSize getSquareAd() {
        DTBAdSize squareAd = new DTBAdSize(300, 250, SLOT_300x250);
        return squareAd;
    }
    
    public final boolean getEnabled() {
        return enabled;
    }

    public final void initialize(Context context) {
        // Later calls, such as those from each AdManager.initNetworks run, do nothing;
        // setInitialized(false) lets registration run again.
        if (!initialized) {
            initialized = true;
            AdRegistration.getInstance(APP_KEY, context);
            AdRegistration.enableLogging(false);
            AdRegistration.enableTesting(false);
        }
    }

    public final void loadConfig(AppRuntimeConfig config) {
        // False when the config has no Ads section.
        enabled = config.Ads != null && config.Ads.Enabled;
    }

    public final boolean getInitialized() {
        return initialized;
    }

    public final void setEnabled(boolean enabled) {
        AmazonAds.enabled = enabled;
    }

    public final void setInitialized(boolean initialized) {
        AmazonAds.initialized = initialized;
    }

    public final void renderInterstitial(Context ctx) {
        new DTBAdInterstitial(ctx, new DTBAdInterstitialListener() {
            @Override
            public void onAdLoaded(View view) {
            }

            @Override
            public void onAdFailed(View view) {
            }

            @Override
            public void onAdOpen(View view) {
            }

            @Override
            public void onAdClicked(View view) {
            }

            @Override
            public void onAdClosed(View view) {
            }

            @Override
            public void onAdLeftApplication(View view) {
            }

            public void onImpressionFired(View view) {
            }
        });

    }
}
