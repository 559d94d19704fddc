// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
// No auction is run: the answer is a plain audio ad, a VAST document whose one media file is the
// URL in system property "prebid.standin.media" (a short tone on this machine). Without that
// setting the stand-in has no fill and answers with no bid.
package org.prebid.mobile.rendering.bidding.loader;

import android.os.Handler;
import android.os.Looper;

import org.prebid.mobile.configuration.AdUnitConfiguration;
import org.prebid.mobile.rendering.bidding.data.bid.BidResponse;
import org.prebid.mobile.rendering.bidding.listeners.BidRequesterListener;

import java.util.UUID;

public class BidLoader {
    private final AdUnitConfiguration configuration;
    private BidRequesterListener listener;

    public BidLoader(AdUnitConfiguration configuration, BidRequesterListener listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    public void load() {
        String media = System.getProperty("prebid.standin.media");
        String id = UUID.randomUUID().toString();
        String adm = media == null ? null
                : "<VAST version=\"3.0\"><Ad id=\"" + id + "\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Tone</AdTitle>"
                + "<Impression><![CDATA[" + media + "?event=impression]]></Impression><Creatives><Creative sequence=\"1\"><Linear>"
                + "<Duration>00:00:02</Duration><MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"64\">"
                + "<![CDATA[" + media + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        BidResponse response = new BidResponse(id, adm);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onFetchCompleted(response);
        });
    }

    public void destroy() {
        listener = null;
    }
}
