// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls.
package com.amazon.device.ads;

public final class SDKUtilities {
    private SDKUtilities() {}

    /** The bid handed to DTBAdView/DTBAdInterstitial.fetchAd: "bidId;widthxheight". */
    public static String getBidInfo(DTBAdResponse response) {
        return response.bidId + ";" + response.size.getWidth() + "x" + response.size.getHeight();
    }

    public static String getPricePoint(DTBAdResponse response) {
        return "t1";
    }
}
