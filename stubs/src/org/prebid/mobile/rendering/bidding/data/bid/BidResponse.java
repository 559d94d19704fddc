// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.rendering.bidding.data.bid;

import java.util.HashMap;

public class BidResponse {
    private final String id;
    private final Bid winningBid;
    private final HashMap<String, String> targeting = new HashMap<>();

    public BidResponse(String id, String adm) {
        this.id = id;
        this.winningBid = adm == null ? null : new Bid(adm);
        if (adm != null) targeting.put("hb_format", "audio");
    }

    public String getId() {
        return id;
    }

    public Bid getWinningBid() {
        return winningBid;
    }

    public HashMap<String, String> getTargeting() {
        return targeting;
    }
}
