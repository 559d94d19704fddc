/*
 * Builds MobileFuse ads from a bid, either as full-screen rewarded or interstitial controllers or
 * as inline banners placed in a container. Each path creates the SDK ad object, wraps it in a
 * controller, sets that controller as the ad's listener and only then starts loading from the bid
 * markup. The Factory registers the singleton under one key for both blocking and inline
 * rendering.
 */
package com.valtator.render

import ads.Ad
import ads.AdError
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import controller.AdController
import controller.MobileFuseBannerController
import controller.MobileFuseInterstitialController
import controller.MobileFuseRewardedController
import controller.mobileFuseError
import core.Component
import core.Logger

public object MobileFuseRenderer : Renderer, Renderer.Blocking {

    /**
     * Ads typed "video" become rewarded and every other type becomes interstitial; any exception,
     * including a null placement id hitting the non-null assertion, is logged as a warning and
     * yields null instead of a controller.
     */
    override fun render(ad: Ad, context: Context): AdController? = runCatching<AdController> {
        if (ad.type() == "video") {
            val videoAd = MobileFuseRewardedAd(context, ad.placementId()!!)
            val rewardedAd = MobileFuseRewardedController(ad, videoAd)
            // The listener is attached before loading starts so that load callbacks reach the
            // controller.
            videoAd.setListener(rewardedAd)
            videoAd.loadAdFromBiddingToken(ad.markup())
            rewardedAd
        } else {
            val interstitialAd = MobileFuseInterstitialAd(context, ad.placementId()!!)
            val staticAd = MobileFuseInterstitialController(ad, interstitialAd)
            interstitialAd.setListener(staticAd)
            interstitialAd.loadAdFromBiddingToken(ad.markup())
            staticAd
        }
    }.onFailure {
        Logger.log(Log.WARN, "Error loading Mobile Fuse Ad: ${it.localizedMessage}")
    }.getOrNull()

    override fun <T> render(ad: Ad, container: ViewGroup, listener: T)
        where T : Renderer.Listener, T : AdError.Listener {
        runCatching {
            val context = container.context
            val placement = ad.placementId()!!
            // The banner size is picked from the height first, then from the width for 50px banners
            val size = when (ad.height()) {
                // For example 320x50 maps to BANNER_320x50 and 468x50 falls back to adaptive,
                // while 300x90 maps to 728x90 because width is checked only for height 50.
                50 -> when (ad.width()) {
                    300 -> MobileFuseBannerAd.AdSize.BANNER_300x50
                    320 -> MobileFuseBannerAd.AdSize.BANNER_320x50
                    else -> MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
                }
                90 -> MobileFuseBannerAd.AdSize.BANNER_728x90
                250 -> MobileFuseBannerAd.AdSize.BANNER_300x250
                else -> MobileFuseBannerAd.AdSize.BANNER_ADAPTIVE
            }

            val bannerAd = MobileFuseBannerAd(context, placement, size)
            val bannerController = MobileFuseBannerController(ad, bannerAd)
            bannerAd.setListener(bannerController)
            with(bannerAd) {
                bannerAd.loadAdFromBiddingToken(ad.markup())
                // The banner is added to the container as soon as loading starts, and onAdRendered
                // fires without waiting for any load callback.
                container.addView(bannerAd)
            }
            listener.onAdRendered(bannerController)
        }.onFailure {
            // The placement id passed here may be null when a missing id caused the failure.
            listener.onError(mobileFuseError(ad.placementId(), it))
        }
    }

    class Factory : Component {
        override fun install() {
            // Registering under the same key in both maps lets either lookup resolve to this
            // object.
            Renderer.blockingRenderers.put("mobilefusesdk", MobileFuseRenderer)
            Renderer.inlineRenderers.put("mobilefusesdk", MobileFuseRenderer)
        }
    }
}
