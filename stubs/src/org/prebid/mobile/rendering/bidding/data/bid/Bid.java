// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.rendering.bidding.data.bid;

public class Bid {
    private final String adm;

    Bid(String adm) {
        this.adm = adm;
    }

    public String getAdm() {
        return adm;
    }
}
