/*
 * Builds and carries one ad request: a FenvaVex BidRequest filled with defaults from AdServer and
 * Nimbus, plus mutable client-side state read later by the network client. The Companion factories
 * construct it through the masked constructor, which makes defaultRequest create one impression
 * tagged with the position, and then shape that impression as an interstitial or an inline banner.
 * NimbusHttpClient posts the request JSON to the string held in userAgent and copies nimbusAds
 * onto the response. Listener joins the response and error callbacks with onRequestReady.
 */
package nimbus.api;

import kotlin.jvm.internal.Intrinsics;

import ads.vast.CompanionAd;

import fenvavex.request.App;
import fenvavex.request.Banner;
import fenvavex.request.BidRequest;
import fenvavex.request.Format;
import fenvavex.request.Impression;
import fenvavex.request.Source;
import fenvavex.request.User;
import fenvavex.request.Video;

import placement.PlacementKt;
import placement.PlacementType;

import sdk.Nimbus;
import sdk.NimbusError;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One ad request: the FenvaVex BidRequest plus client-side data (companion ads, tracker sets, ad
 * type) that travels with it.
 */
public final class NimbusAdRequest {
    public static final Companion Companion = new Companion(null);
    /**
     * Public static arrays that the Companion factories pass into each Banner, and TRACKER_TYPES
     * into the interstitial Video; being non-final, any caller can reassign them.
     */
    public static byte[] ASSET_TYPES = {3, 5, 6, 7};
    public static byte[] TRACKER_TYPES = {2, 5, 3, 6, 7, 8};
    /**
     * Stays null until setApiKey is called, and getApiKey throws instead of returning null.
     */
    public String apiKey;
    private int adType;
    public final BidRequest request;
    private String userAgent;
    /**
     * Starts empty; only create fills it, and the HTTP client copies whatever it holds onto the
     * response.
     */
    private CompanionAd[] nimbusAds = new CompanionAd[0];
    /**
     * Insertion-ordered sets, so each tracker string is kept once, in the order it was first
     * added.
     */
    private final Set<String> clickTrackers = new LinkedHashSet();
    private final Set<String> impressionTrackers = new LinkedHashSet();
    public final String position;

    public NimbusAdRequest(String position, BidRequest request) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(request, "request");
        this.position = position;
        this.request = request;
        // The default comes from AdServer.endpoint, or an empty string when that is null;
        // NimbusHttpClient uses this value as the request URL.
        String str = AdServer.endpoint;
        this.userAgent = str == null ? "" : str;
    }

    public NimbusAdRequest(String str, BidRequest request, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of the mask asks for a freshly built default BidRequest in place of the one passed
        // in; the factories pass null with mask 2, so they always get the built request.
        this(str, (i & 2) != 0 ? defaultRequest(str, request, i) : request);
    }

    private static final BidRequest defaultRequest(String str, BidRequest request, int i) {
        if ((i & 2) != 0) {
            Impression[] imps = {new Impression(null, null, null, (byte) 0, (byte) 0, new Impression.Extension(str, null, (byte) 0, null, null, 30, null), 31, null)};
            App app = AdServer.app;
            User user = AdServer.user;
            Source source = new Source(null, 1, null);
            // The source, carrying the fixed partner name and version, is attached only when OMID
            // is enabled; otherwise the BidRequest is built with a null source.
            if (!Nimbus.isOmidEnabled()) {
                source = null;
            }
            if (source != null) {
                source.getExt().put("omidpn", "Valtator");
                source.getExt().put("omidpv", "2.35.1");
            } else {
                source = null;
            }
            BidRequest bidRequest = new BidRequest(imps, app, null, null, user, (byte) 0, 0, null, source, null, null, null, 3820, null);
            String sessionId = Nimbus.sessionId;
            // The current Nimbus session id goes into the request extension under session_id.
            bidRequest.ext.put("session_id", sessionId);
            return bidRequest;
        }
        return request;
    }

    /**
     * Replaces any existing source, including the default one, with a new Source whose extension
     * holds the given partner name and version.
     */
    public final void setOmidPartner(String partnerName, String partnerVersion) {
        Intrinsics.checkNotNullParameter(partnerName, "partnerName");
        Intrinsics.checkNotNullParameter(partnerVersion, "partnerVersion");
        BidRequest bidRequest = this.request;
        Source source = new Source(null, 1, null);
        source.getExt().put("omidpn", partnerName);
        source.getExt().put("omidpv", partnerVersion);
        bidRequest.source = source;
    }

    public final String getApiKey() {
        String str = this.apiKey;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiKey");
            return null;
        }
        return str;
    }

    public final CompanionAd[] getNimbusAds() {
        return this.nimbusAds;
    }

    public final Set<String> getClickTrackers() {
        return this.clickTrackers;
    }

    public final Set<String> getImpressionTrackers() {
        return this.impressionTrackers;
    }

    public final int getAdType() {
        return this.adType;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final void setApiKey(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.apiKey = str;
    }

    public final void setNimbusAds(CompanionAd[] nimbusAds) {
        Intrinsics.checkNotNullParameter(nimbusAds, "<set-?>");
        this.nimbusAds = nimbusAds;
    }

    public final void setAdType(int i) {
        this.adType = i;
    }

    public final void setUserAgent(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userAgent = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of i2 means the ad type was omitted, so it defaults to 0.
         */
        public static NimbusAdRequest create$default(Companion companion, String str, int i, int i2, Object obj) {
            if ((i2 & 2) != 0) {
                i = 0;
            }
            return companion.create(str, i);
        }

        public final NimbusAdRequest create(String position, int i) {
            Format format;
            Intrinsics.checkNotNullParameter(position, "position");
            NimbusAdRequest nimbusAdRequest = new NimbusAdRequest(position, null, 2, null);
            nimbusAdRequest.setAdType(i);
            // Only ad type 2 picks the landscape format; 0, 1 or any other value gives portrait.
            if (i == 2) {
                format = Format.INTERSTITIAL_LAND;
            } else {
                format = Format.INTERSTITIAL_PORT;
            }
            // imp[0] is the single impression that defaultRequest created.
            Impression imp = nimbusAdRequest.request.imp[0];
            // Marks the impression as interstitial in FenvaVex terms.
            imp.instl = 1;
            imp.banner = new Banner(format.width, format.height, null, 0.0f, null, (byte) 7, NimbusAdRequest.ASSET_TYPES, null, 156, null);
            byte[] k = NimbusAdRequest.TRACKER_TYPES;
            byte[] bs = new byte[1];
            bs[0] = 7;
            // The same impression carries both a banner sized to the format and a video object,
            // each reusing the shared constant arrays.
            imp.video = new Video(0.0f, null, 0, 0, k, 0, 0, 0, (byte) 0, (byte) 0, (byte) 0, null, 0, 0, 0, 0, (byte) 7, null, bs, null, null, null, 3866607, null);
            // One companion with the format's width and height is stored for the HTTP client to
            // attach to the response.
            nimbusAdRequest.setNimbusAds(new CompanionAd[]{CompanionAd.Companion.create(format.width, format.height)});
            return nimbusAdRequest;
        }

        /**
         * Unlike create, the ad type stays 0, the impression is not marked interstitial and no
         * video or companion is added; the byte argument fills the banner slot that create sets to
         * 7, and the placement is recorded as Inline.
         */
        public final NimbusAdRequest createWithFormat(String position, Format format, byte b) {
            Intrinsics.checkNotNullParameter(position, "position");
            Intrinsics.checkNotNullParameter(format, "format");
            NimbusAdRequest nimbusAdRequest = new NimbusAdRequest(position, null, 2, null);
            Impression imp = nimbusAdRequest.request.imp[0];
            imp.banner = new Banner(format.width, format.height, null, 0.0f, null, b, NimbusAdRequest.ASSET_TYPES, null, 156, null);
            PlacementKt.setPlacementType(nimbusAdRequest, PlacementType.Inline);
            return nimbusAdRequest;
        }
    }

    public interface Listener extends NimbusResponse.Listener, NimbusError.Listener {

        /**
         * Static helpers whose bodies only reject a null argument, giving no-op default behaviour
         * for the response and error callbacks.
         */
        public static abstract class DefaultListener {
            public static void onAdResponse(Listener listener, NimbusResponse nimbusResponse) {
                Intrinsics.checkNotNullParameter(nimbusResponse, "nimbusResponse");
            }

            public static void onError(Listener listener, NimbusError error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }
        }

        /**
         * The only callback with no matching no-op helper in DefaultListener.
         */
        void onRequestReady(NimbusAdRequest nimbusAdRequest);

        @Override
        void onAdResponse(NimbusResponse nimbusResponse);

        @Override
        void onError(NimbusError error);
    }
}
