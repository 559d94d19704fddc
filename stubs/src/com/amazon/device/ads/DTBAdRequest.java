// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls. No ad server is reached: once AdRegistration has a key, a request is answered on the main
// thread with a plain ad of the first size asked; without a key it fails like the real SDK does.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class DTBAdRequest {
    private final DTBAdNetworkInfo networkInfo;
    private DTBAdSize[] sizes = new DTBAdSize[0];

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError(AdError.ErrorCode.INTERNAL_ERROR, "AdRegistration is not initialized"));
            } else if (sizes.length == 0) {
                callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "no ad size"));
            } else {
                callback.onSuccess(new DTBAdResponse(sizes[0], UUID.randomUUID().toString()));
            }
        });
    }
}
