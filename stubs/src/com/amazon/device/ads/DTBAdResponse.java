// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls. A response carries one bid for the first size asked.
package com.amazon.device.ads;

public class DTBAdResponse {
    final DTBAdSize size;
    final String bidId;

    DTBAdResponse(DTBAdSize size, String bidId) {
        this.size = size;
        this.bidId = bidId;
    }

    public DTBAdSize getAdSize() {
        return size;
    }
}
