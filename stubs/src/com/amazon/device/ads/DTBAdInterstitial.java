// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class DTBAdInterstitial {
    private final Context context;
    private final DTBAdInterstitialListener listener;
    private WebView view;

    public DTBAdInterstitial(Context context, DTBAdInterstitialListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        view = new WebView(context);
        view.loadDataWithBaseURL(null, Creative.html(bidInfo), "text/html", "utf-8", null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Creative.valid(bidInfo)) listener.onAdLoaded(view);
            else listener.onAdFailed(view);
        });
    }

    /**
     * Shows nothing, unlike the real SDK's full-screen ad; it only fires onAdOpen and
     * onImpressionFired.
     */
    public void show() {
        if (view != null) {
            listener.onAdOpen(view);
            listener.onImpressionFired(view);
        }
    }
}
