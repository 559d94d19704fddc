/*
 * Holds one ad-server answer in final fields that the constructor sets once, and names the
 * callback that passes such an answer on. The two tracker lists are stored as the same list
 * objects the caller passed in.
 */
package nimbus.api;

import java.util.List;

/**
 * A winning ad from the ad server: its markup, size and trackers.
 */
public final class NimbusResponse {
    public final String type;
    public final String auctionId;
    public final String markup;
    public final int width;
    public final int height;
    public final String network;
    public final List<String> impressionTrackers;
    public final List<String> clickTrackers;

    public NimbusResponse(String type, String auctionId, String markup, int width, int height, String network,
            List<String> impressionTrackers, List<String> clickTrackers) {
        this.type = type;
        this.auctionId = auctionId;
        this.markup = markup;
        this.width = width;
        this.height = height;
        this.network = network;
        this.impressionTrackers = impressionTrackers;
        this.clickTrackers = clickTrackers;
    }

    /**
     * Implementations receive each built response through onAdResponse.
     */
    public interface Listener {
        void onAdResponse(NimbusResponse nimbusResponse);
    }
}
