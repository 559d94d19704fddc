/*
 * Renders Audience Network ads for the ad argument, choosing the SDK format from ad.type() and
 * using ad.g() as placement id and ad.a() as bid. install registers this instance under the
 * "facebook" key in k_2.b and k_2.c. The container overload builds a native ad or banner, hands
 * its f_2 listener to the caller, then loads it, and the attach action inside the listener later
 * puts the view into the container. The context overload builds an interstitial or rewarded video
 * and returns the listener, whose action shows the ad. Banner sizes come from the static
 * Companion.
 */
package com.valtator.render;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.RewardedVideoAd;

import java.util.Collection;
import java.util.Collections;

/**
 * Simple Facebook Audience Network renderer.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class FANAdRenderer implements k_2, k_2.a_2, u1.a_2 {

    public static final String FACEBOOK = "facebook";

    public static final Companion Companion = new Companion();

    @Override
    public void install() {
        k_2.b.put(FACEBOOK, this);
        k_2.c.put(FACEBOOK, this);
    }

    @Override
    public <T extends k_2.c_2 & t1.d_2.b_2> void render(@NonNull t1.b_2 ad, @NonNull ViewGroup container, @NonNull T listener) {
        // The SDK is initialized on first use, with the container's context.
        if (!AudienceNetworkAds.isInitialized(container.getContext())) {
            AudienceNetworkAds.initialize(container.getContext());
        }

        try {
            // "native" and "static" load here; any other type is reported through the listener as
            // RENDERER_ERROR instead of being thrown.
            switch (ad.type()) {
                case "native": {
                    NativeAd nativeAd = new NativeAd(container.getContext(), ad.g());
                    f_2 adListener = new f_2(ad, new f_2.a_2(
                            new NativeAttachAction(container, nativeAd))
                    );
                    // The caller receives the listener before loadAd starts, so it already holds
                    // it when load callbacks arrive.
                    listener.b(adListener);
                    // Native ads cache all media before reporting a load.
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .withBid(ad.a())
                            .withAdListener(adListener)
                            .build()
                    );
                    break;
                }
                case "static":
                    // Companion.adSize returns null for an unrecognised ad.d(), and that null
                    // reaches the AdView constructor as is; anything it throws lands in the catch
                    // below.
                    AdView view = new AdView(container.getContext(), ad.g(), Companion.adSize(ad));
                    f_2 adListener = new f_2(ad, new f_2.a_2(
                            new BannerAttachAction(container, view)
                    ));
                    listener.b(adListener);
                    view.loadAd(view.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .withBid(ad.a())
                            .build()
                    );
                    break;
                default:
                    listener.onError(new t1.d_2(t1.d_2.a_2.RENDERER_ERROR, "Facebook ad not supported by this renderer", null));
            }
        } catch (Exception ex) {
            // Any Exception from construction or loading becomes a RENDERER_ERROR carrying the
            // cause, so none propagates to the caller.
            listener.onError(new t1.d_2(t1.d_2.a_2.RENDERER_ERROR, "Error loading Facebook Ad", ex));
        }
    }

    // Full-screen overload: returns the listener for "static" (interstitial) or "video"
    // (rewarded), whose action shows the ad once it is invoked with that loaded ad; other types
    // and any Throwable give null.
    @Override
    @Nullable
    public com.valtator.render.a_2 render(@NonNull t1.b_2 ad, @NonNull Context context) {
        // Unlike the container overload, SDK initialization is inside the try here, so a failure
        // there also yields null.
        try {
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context);
            }

            switch (ad.type()) {
                case "static": {
                    InterstitialAd interstitialAd = new InterstitialAd(context, ad.g());
                    f_2 adListener = new f_2(ad, new f_2.a_2(
                            new InterstitialShowAction(interstitialAd)
                    ));
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                            .withCacheFlags(CacheFlag.ALL)
                            .withBid(ad.a())
                            .withAdListener(adListener)
                            .build()
                    );
                    return adListener;
                }
                case "video": {
                    RewardedVideoAd rewardedAd = new RewardedVideoAd(context, ad.g());
                    f_2 adListener = new f_2(ad, new f_2.a_2(
                            new RewardedShowAction(rewardedAd)
                    ));
                    rewardedAd.loadAd(rewardedAd.buildLoadAdConfig()
                            .withBid(ad.a())
                            .withAdListener(adListener)
                            .build()
                    );
                    return adListener;
                }
                default:
                    return null;
            }
        } catch (Throwable ex) {
            // The throwable is not passed to the log, and the caller sees the same null as for an
            // unsupported type.
            u1.d_2.a(Log.WARN, "Error loading Facebook Ad");
            return null;
        }
    }

    // Empty type; the Companion's delegate field holding one starts as null.
    public interface Delegate {

    }

    public final static class Companion {

        private Companion() {}

        private static FANAdRenderer.Delegate delegate = null;
        /**
         * While this list is empty, isLegacyBanner is false for every ad.
         */
        private static Collection<String> legacyBannerPlacementIds = Collections.emptyList();

        @Nullable
        public final AdSize adSize(@NonNull t1.b_2 ad) {
            // A value of 50 gives BANNER_HEIGHT_50, or BANNER_320_50 for a listed placement id; 90
            // and 250 give the matching sizes; any other value, such as 100, gives null.
            switch (ad.d()) {
                case 50:
                    return isLegacyBanner(ad) ? AdSize.BANNER_320_50 : AdSize.BANNER_HEIGHT_50;
                case 90:
                    return AdSize.BANNER_HEIGHT_90;
                case 250:
                    return AdSize.RECTANGLE_HEIGHT_250;
                default:
                    return null;
            }
        }

        @Nullable
        public final FANAdRenderer.Delegate getDelegate() {
            return delegate;
        }

        public final Collection<String> getLegacyBannerPlacementIds() {
            return legacyBannerPlacementIds;
        }

        // Listed placement ids get the fixed 320x50 banner instead of the full-width 50 high one
        public final boolean isLegacyBanner(@NonNull t1.b_2 ad) {
            // Compares ad.g(), the same value used as placement id when the SDK ad objects are
            // built.
            return getLegacyBannerPlacementIds().contains(ad.g());
        }

    }
}
