// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.rendering.bidding.listeners;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;

public interface BidRequesterListener {
    void onFetchCompleted(BidResponse response);

    void onError(AdException exception);
}
