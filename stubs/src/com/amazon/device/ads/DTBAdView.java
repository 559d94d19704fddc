// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls. The creative is a plain solid block of the bid's size.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class DTBAdView extends WebView {
    private final DTBAdBannerListener listener;

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        loadDataWithBaseURL(null, Creative.html(bidInfo), "text/html", "utf-8", null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Creative.valid(bidInfo)) {
                listener.onAdLoaded(this);
                listener.onImpressionFired(this);
            } else {
                listener.onAdFailed(this);
            }
        });
    }
}
