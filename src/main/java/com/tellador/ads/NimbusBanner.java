/*
 * Runs one banner or square ad slot inside a container view. The Nimbus renderer is the primary
 * channel and the DTB SDK, through loadAmazon, is the fallback. load posts a LOADING event, tears
 * down any previous ad, then requests through NimbusAds, or goes straight to loadAmazon when
 * AdManager reports that source as enabled and primary. Callbacks from both networks move the
 * State field and stamp times. A Handler reruns a one-second polling Runnable that calls
 * refreshIfReady, which starts a fallback load once the interval has passed. destroy ends the slot
 * for good: polling stops and later render results are thrown away.
 */
package com.tellador.ads;

import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdBannerListener;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import ads.vast.AdController;
import ads.vast.AdEvent;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.SDKUtilities;
import com.tellador.utils.Events;
import com.tellador.utils.Utils;

import nimbus.AdRenderManager;
import sdk.NimbusError;

import java.util.Set;

import nimbus.api.NimbusResponse;
import nimbus.api.NimbusAdRequest;

public final class NimbusBanner {
    private final Context ctx;
    private final ViewGroup container;
    private final NimbusAds.AdType type;
    private final String position;
    private final byte location;
    private final int refreshInterval;
    /**
     * The Nimbus ad being shown. It is null when none is shown and is cleared by load, loadAmazon
     * and destroy.
     */
    private AdController controller;
    /**
     * The fallback ad view. destroyFallbackAd is what detaches and destroys it.
     */
    private DTBAdView adView;
    /**
     * All timestamps are wall-clock milliseconds; refreshIfReady measures elapsed time against
     * impressionAt, erroredAt and loadingAt.
     */
    private long loadedAt;
    private long loadingAt;
    private long impressionAt;
    private long erroredAt;
    /**
     * Count of failures in a row: failed raises it, and responses or successful renders reset it
     * to 0.
     */
    private int errors = 0;
    private State state;
    /**
     * load sets PRIMARY and loadAmazon sets FALLBACK; nothing in this class reads it back.
     */
    private Channel channel;
    /**
     * Bound to the constructing thread's Looper, so polling and refresh loads run on that thread.
     */
    private final Handler handler;
    private final AdRenderManager.Listener nimbusListener;
    private final Runnable refreshRunnable;

    /**
     * Loads nothing by itself; the caller must call load or loadOnce to start the slot.
     */
    public NimbusBanner(Context ctx, ViewGroup container, NimbusAds.AdType type, String position, byte location, int refreshInterval) {
        this.ctx = ctx;
        this.container = container;
        this.type = type;
        this.position = position;
        this.location = location;
        this.refreshInterval = refreshInterval;
        this.state = NimbusBanner.State.INIT;
        this.channel = NimbusBanner.Channel.PRIMARY;
        this.handler = new Handler();
        this.nimbusListener = new AdRenderManager.Listener() {
            // A response clears the error count and shows the container.
            public void onAdResponse(NimbusResponse nimbusResponse) {
                NimbusBanner.this.setErrors(0);
                NimbusBanner.this.getContainer().setVisibility(View.VISIBLE);
            }

            // If the slot was destroyed while the request was in flight, the new ad is destroyed
            // at once, so no ad is left orphaned.
            public void onAdRendered(final AdController adController) {
                if (NimbusBanner.this.getState() == NimbusBanner.State.DESTROYED) {
                    adController.destroy();
                } else {
                    Events.AdEvent event = Events.AdEvent.FILLED;
                    Events.AdNetwork network = Events.AdNetwork.NIMBUS;
                    String adPosition = NimbusBanner.this.getPosition();
                    Events.INSTANCE.postAdEvent(event, network, adPosition, "");
                    NimbusBanner.this.setState(NimbusBanner.State.LOADED);
                    NimbusBanner.this.setLoadedAt(System.currentTimeMillis());
                    NimbusBanner.this.getContainer().setVisibility(View.VISIBLE);
                    NimbusBanner.this.setController(adController);
                    AdController controller = NimbusBanner.this.getController();
                    if (controller != null) {
                        // The listener is attached after the controller is stored. It is removed
                        // again when load, loadAmazon or destroy clear the set, so an old
                        // controller can no longer change this banner.
                        Set set = controller.getListeners();
                        if (set != null) {
                            set.add(new AdController.Listener() {
                                public void onAdEvent(AdEvent adEvent) {
                                    // LOADED only resets errors and loadedAt. IMPRESSION moves the
                                    // state to IMPRESSION, which starts the refresh clock that
                                    // refreshIfReady checks.
                                    if (adEvent == AdEvent.LOADED) {
                                        NimbusBanner.this.setErrors(0);
                                        Events.AdEvent event = Events.AdEvent.RENDERED;
                                        Events.AdNetwork network = Events.AdNetwork.NIMBUS;
                                        String adPosition = NimbusBanner.this.getPosition();
                                        Events.INSTANCE.postAdEvent(event, network, adPosition, "");
                                        NimbusBanner.this.setLoadedAt(System.currentTimeMillis());
                                    } else if (adEvent == AdEvent.IMPRESSION) {
                                        Events.AdEvent event = Events.AdEvent.IMPRESSION;
                                        Events.AdNetwork network = Events.AdNetwork.NIMBUS;
                                        String adPosition = NimbusBanner.this.getPosition();
                                        Events.INSTANCE.postAdEvent(event, network, adPosition, "");
                                        NimbusBanner.this.setState(NimbusBanner.State.IMPRESSION);
                                        NimbusBanner.this.setImpressionAt(System.currentTimeMillis());
                                    }

                                }

                                public void onError(NimbusError e) {
                                    String errMsg = e.getMessage();
                                    String text = errMsg;
                                    if (errMsg == null) {
                                        text = "";
                                    }

                                    String details = text;
                                    Events.AdEvent event = Events.AdEvent.ERROR;
                                    Events.AdNetwork network = Events.AdNetwork.NIMBUS;
                                    String adPosition = NimbusBanner.this.getPosition();
                                    // The "listener: " prefix marks errors raised after rendering,
                                    // which sets them apart from request errors reported by the
                                    // outer onError.
                                    Events.INSTANCE.postAdEvent(event, network, adPosition, "listener: " + details);
                                    NimbusBanner.this.failed();
                                }
                            });
                        }
                    }
                }

            }

            // A null message is logged as an empty string. failed then records the error and
            // restarts polling.
            public void onError(NimbusError e) {
                String errMsg = e.getMessage();
                String text = errMsg;
                if (errMsg == null) {
                    text = "";
                }

                String details = text;
                Events.AdEvent event = Events.AdEvent.ERROR;
                Events.AdNetwork network = Events.AdNetwork.NIMBUS;
                String adPosition = NimbusBanner.this.getPosition();
                Events.INSTANCE.postAdEvent(event, network, adPosition, details);
                NimbusBanner.this.failed();
            }
        };
        // While the app is in the background the refresh check is skipped, but the Runnable still
        // reschedules itself. Polling goes on until startRefreshRunnable stops posting.
        this.refreshRunnable = () -> {
            if (!AdManager.INSTANCE.isAppInBackground()) {
                this.refreshIfReady();
            }

            this.startRefreshRunnable();
        };
    }

    public final Context getCtx() {
        return this.ctx;
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final NimbusAds.AdType getType() {
        return this.type;
    }

    public final String getPosition() {
        return this.position;
    }

    public final byte getLocation() {
        return this.location;
    }

    public final int getRefreshInterval() {
        return this.refreshInterval;
    }

    public final AdController getController() {
        return this.controller;
    }

    public final void setController(final AdController controller) {
        this.controller = controller;
    }

    public final DTBAdView getAdView() {
        return this.adView;
    }

    public final void setAdView(final DTBAdView adView) {
        this.adView = adView;
    }

    public final long getLoadedAt() {
        return this.loadedAt;
    }

    public final void setLoadedAt(final long loadedAt) {
        this.loadedAt = loadedAt;
    }

    public final long getLoadingAt() {
        return this.loadingAt;
    }

    public final void setLoadingAt(final long loadingAt) {
        this.loadingAt = loadingAt;
    }

    public final long getImpressionAt() {
        return this.impressionAt;
    }

    public final void setImpressionAt(final long impressionAt) {
        this.impressionAt = impressionAt;
    }

    public final long getErroredAt() {
        return this.erroredAt;
    }

    public final void setErroredAt(final long erroredAt) {
        this.erroredAt = erroredAt;
    }

    public final int getErrors() {
        return this.errors;
    }

    public final void setErrors(final int errors) {
        this.errors = errors;
    }

    public final State getState() {
        return this.state;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    /**
     * Removing pending callbacks first keeps at most one post queued, however often this is
     * called. No post is made once the slot is destroyed or when refreshInterval is zero or
     * negative.
     */
    private final void startRefreshRunnable() {
        if (this.state != NimbusBanner.State.DESTROYED) {
            this.handler.removeCallbacks(this.refreshRunnable);
            if (this.refreshInterval > 0) {
                // Polls once a second; refreshIfReady decides when to reload.
                this.handler.postDelayed(this.refreshRunnable, 1000L);
            }
        }

    }

    /**
     * Does nothing after destroy. Otherwise it stamps the error time and sets ERROR before
     * restarting polling, so refreshIfReady measures from this failure.
     */
    final void failed() {
        if (this.state != NimbusBanner.State.DESTROYED) {
            this.erroredAt = System.currentTimeMillis();
            this.state = NimbusBanner.State.ERROR;
            ++this.errors;
            this.startRefreshRunnable();
        }

    }

    /**
     * Repeat calls do nothing. Listeners are cleared before the controller is destroyed, so the
     * banner gets no callbacks from it during teardown. A poll already queued still runs once:
     * refreshIfReady matches no branch for DESTROYED, and startRefreshRunnable then posts nothing,
     * so the loop ends.
     */
    public final void destroy() {
        State current = this.state;
        State destroyed = NimbusBanner.State.DESTROYED;
        if (current != destroyed) {
            this.container.setVisibility(View.GONE);
            this.destroyFallbackAd();
            AdController controller = this.controller;
            if (controller != null) {
                Set listeners = controller.getListeners();
                if (listeners != null) {
                    listeners.clear();
                }
            }

            AdController currentController = this.controller;
            if (currentController != null) {
                currentController.destroy();
            }

            this.controller = null;
            this.state = destroyed;
        }

    }

    public final void load() {
        this.destroyFallbackAd();
        Events.AdEvent event = Events.AdEvent.LOADING;
        Events.AdNetwork network = Events.AdNetwork.NIMBUS;
        Events.INSTANCE.postAdEvent(event, network, this.position, "");
        // Stamping LOADING and loadingAt lets refreshIfReady force a fallback load if this request
        // never finishes.
        this.state = NimbusBanner.State.LOADING;
        this.channel = NimbusBanner.Channel.PRIMARY;
        this.loadingAt = System.currentTimeMillis();
        AdController controller = this.controller;
        if (controller != null) {
            Set listeners = controller.getListeners();
            if (listeners != null) {
                listeners.clear();
            }

            controller.destroy();
        }

        this.controller = null;
        AdManager manager;
        // While the config is unloaded no request is sent, and the slot stays LOADING.
        if ((manager = AdManager.INSTANCE).getConfigLoaded()) {
            if (manager.getAmazonEnabled() && manager.isAmazonPrimary()) {
                this.loadAmazon();
                // Polling is started here only for the fallback path. On the primary path it
                // starts when failed runs.
                this.startRefreshRunnable();
            } else {
                NimbusAds ads;
                NimbusAdRequest req = (ads = NimbusAds.INSTANCE).requestAd(this.type, this.position, this.location);
                ads.renderAd(req, this.refreshInterval, this.container, this.nimbusListener);
            }
        }

    }

    /**
     * Starts a load only from INIT, so repeat calls after the first do nothing.
     */
    public final void loadOnce() {
        if (this.state == NimbusBanner.State.INIT) {
            this.load();
        }

    }

    /**
     * The wait is the larger of 20 and refreshInterval, in seconds. For example, with
     * refreshInterval 10 the wait is 20, and a slot in IMPRESSION reloads once 20000 ms have
     * passed since impressionAt. INIT, LOADED and DESTROYED never trigger a reload, and every
     * reload goes through loadAmazon.
     */
    public final void refreshIfReady() {
        int maxInterval = Math.max(20, this.refreshInterval);
        if (this.state == NimbusBanner.State.IMPRESSION) {
            if (System.currentTimeMillis() - this.impressionAt >= (long)maxInterval * 1000L) {
                this.loadAmazon();
            }
        } else if (this.state == NimbusBanner.State.ERROR) {
            if (System.currentTimeMillis() - this.erroredAt >= (long)maxInterval * 1000L) {
                this.loadAmazon();
            }
        } else if (this.state == NimbusBanner.State.LOADING && System.currentTimeMillis() - this.loadingAt >= (long)maxInterval * 1000L) {
            this.loadAmazon();
        }

    }

    public final void destroyFallbackAd() {
        // The view is removed only if it has a parent; it is removed from this container.
        ViewParent parent = this.adView != null ? this.adView.getParent() : null;
        if (parent != null) {
            ViewGroup container = this.container;
            DTBAdView view = this.adView;
            container.removeView(view);
        }

        if (this.adView != null) {
            // DTBAdView is used as a WebView here, so destroy frees its web content before the
            // reference is dropped.
            WebView adView = this.adView;
            adView.destroy();
        }

        this.adView = null;
    }

    /**
     * Any Nimbus controller is torn down before the request is made, so the slot never holds ads
     * from both networks at once. BANNER asks for a 320x50 slot; every other type asks for
     * 300x250.
     */
    public final void loadAmazon() {
        Events.AdEvent event = Events.AdEvent.LOADING;
        Events.AdNetwork network = Events.AdNetwork.AMAZON;
        Events.INSTANCE.postAdEvent(event, network, this.position, "");
        this.channel = NimbusBanner.Channel.FALLBACK;
        this.state = NimbusBanner.State.LOADING;
        this.loadingAt = System.currentTimeMillis();
        DTBAdNetworkInfo networkInfo = new DTBAdNetworkInfo(DTBAdNetwork.CUSTOM_MEDIATION);
        DTBAdRequest adLoader = new DTBAdRequest(networkInfo);
        DTBAdSize adSize;
        if (this.type == NimbusAds.AdType.BANNER) {
            adSize = new DTBAdSize(320, 50, "YOUR_BANNER_SLOT_ID");
        } else {
            adSize = new DTBAdSize(300, 250, "YOUR_SQUARE_SLOT_ID");
        }

        adLoader.setSizes(adSize);
        AdController controller = this.controller;
        if (controller != null) {
            Set listeners = controller.getListeners();
            if (listeners != null) {
                listeners.clear();
            }
        }

        AdController currentController = this.controller;
        if (currentController != null) {
            currentController.destroy();
        }

        this.controller = null;
        adLoader.loadAd(new DTBAdCallback() {
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                // A result that arrives after destroy is ignored, so no view is added to a slot
                // that has been torn down.
                if (NimbusBanner.this.getState() == NimbusBanner.State.DESTROYED) {
                    return;
                }

                NimbusBanner.this.getContainer().setVisibility(View.VISIBLE);
                Events.AdEvent event = Events.AdEvent.FILLED;
                Events.AdNetwork network = Events.AdNetwork.AMAZON;
                String adPosition = NimbusBanner.this.getPosition();
                Events.INSTANCE.postAdEvent(event, network, adPosition, "");
                SDKUtilities.getPricePoint(dtbAdResponse);
                // The bid info string is what fetchAd later uses to fill the new view.
                String bids = SDKUtilities.getBidInfo(dtbAdResponse);
                // The previous fallback view is removed before a new one is made, so the container
                // holds at most one.
                NimbusBanner.this.destroyFallbackAd();
                NimbusBanner.this.setAdView(new DTBAdView(NimbusBanner.this.getCtx(), new DTBAdBannerListener() {
                    public void onAdClicked(View v) {
                    }

                    public void onAdLeftApplication(View v) {
                    }

                    public void onAdOpen(View v) {
                    }

                    public void onAdClosed(View v) {
                    }

                    public void onImpressionFired(View v) {
                    }

                    public void onAdLoaded(View v) {
                        Events.AdEvent event = Events.AdEvent.RENDERED;
                        Events.AdNetwork network = Events.AdNetwork.AMAZON;
                        String adPosition = NimbusBanner.this.getPosition();
                        Events.INSTANCE.postAdEvent(event, network, adPosition, "");
                        NimbusBanner.this.setErrors(0);
                        // Errors are reset even after destroy, but state and impression time
                        // change only for a live slot.
                        if (NimbusBanner.this.getState() != NimbusBanner.State.DESTROYED) {
                            NimbusBanner.this.setState(NimbusBanner.State.IMPRESSION);
                            NimbusBanner.this.setImpressionAt(System.currentTimeMillis());
                        }
                    }

                    public void onAdFailed(View v) {
                        Events.AdEvent event = Events.AdEvent.ERROR;
                        Events.AdNetwork network = Events.AdNetwork.AMAZON;
                        String adPosition = NimbusBanner.this.getPosition();
                        Events.INSTANCE.postAdEvent(event, network, adPosition, "failed");
                        NimbusBanner.this.failed();
                    }

                    public void onAdError(View v) {
                        DTBAdBannerListener.super.onAdError(v);
                    }
                }));
                DTBAdView view = NimbusBanner.this.getAdView();
                if (view != null) {
                    view.fetchAd(bids);
                }

                // The ad size is converted to pixels; the int cast drops any fractional part of
                // the result.
                int truncatedWidth = (int)Utils.dpToPixel(NimbusBanner.this.getCtx(), adSize.getWidth());
                int truncatedHeight = (int)Utils.dpToPixel(NimbusBanner.this.getCtx(), adSize.getHeight());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(truncatedWidth, truncatedHeight);
                // The container receives the view only after fetchAd has been called on it.
                NimbusBanner.this.getContainer().addView(NimbusBanner.this.getAdView(), lp);
            }

            public void onFailure(AdError adError) {
                String errMsg = adError.getMessage();
                String text = errMsg;
                if (errMsg == null) {
                    text = "";
                }

                String details = text;
                Events.AdEvent event = Events.AdEvent.ERROR;
                Events.AdNetwork network = Events.AdNetwork.AMAZON;
                String adPosition = NimbusBanner.this.getPosition();
                Events.INSTANCE.postAdEvent(event, network, adPosition, details);
                NimbusBanner.this.failed();
            }
        });
    }

    /**
     * DESTROYED is final for callbacks and polling; ERROR, IMPRESSION and LOADING are the states
     * refreshIfReady acts on.
     */
    public static enum State {
        INIT,
        LOADING,
        LOADED,
        IMPRESSION,
        DESTROYED,
        ERROR;

        private static final EnumEntries<State> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<State> getEntries() {
            return ENTRIES;
        }
    }

    /**
     * PRIMARY marks a Nimbus load from load, and FALLBACK a load from loadAmazon.
     */
    public static enum Channel {
        PRIMARY,
        FALLBACK;

        private static final EnumEntries<Channel> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Channel> getEntries() {
            return ENTRIES;
        }
    }
}
