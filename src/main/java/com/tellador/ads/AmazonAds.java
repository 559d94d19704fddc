package com.tellador.ads;

import A2.d_2;

import android.content.Context;
import android.view.View;

import com.amazon.device.ads.c_2;
import com.amazon.device.ads.e_2;
import com.amazon.device.ads.m_2;
import com.tellador.model.AppRuntimeConfig;

public final class AmazonAds {
    public static final AmazonAds INSTANCE = new AmazonAds();

    /**
     * Runs once, when INSTANCE is created, so both flags start false.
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

    /**
     * Builds a new 320x50 size object with the banner slot on every call.
     */
    public final m_2 getBannerAd() {
        m_2 bannerAd = new m_2(320, 50, SLOT_320x50);
        return bannerAd;
    }

    public final m_2 getSquareAd() {
        m_2 squareAd = new m_2(300, 250, SLOT_300x250);
        return squareAd;
    }
    
    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * The flag is set before the SDK calls, so only the first Context is used, and a call that
     * throws is never retried.
     */
    public final void initialize(Context context) {
        if (!initialized) {
            initialized = true;
            c_2.m(APP_KEY, context);
            c_2.b(false);
            c_2.c(false);
        }
    }

    /**
     * Follows the general Ads.Enabled flag, not the amazon-specific flag that AdManager reads.
     */
    public final void loadConfig(AppRuntimeConfig config) {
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
        new e_2(ctx, new d_2() {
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
