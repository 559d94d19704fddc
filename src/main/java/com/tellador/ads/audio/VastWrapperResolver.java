/*
 * Follows a chain of VAST wrapper documents until one mentions a MediaFile, fetching each
 * wrapper's VASTAdTagURI with OkHttp for at most three hops. resolve starts resolveRecursive at
 * depth zero with empty tracking. On each hop, the current wrapper's impression, error,
 * tracking-event and click-tracking URLs are parsed with an XmlPullParser and appended to the
 * tracking gathered so far before the next request is enqueued. Later hops run inside OkHttp's
 * response callback, off the calling thread. Results and failures both reach the ResolveCallback
 * through a main-looper Handler, so callers get them on the main thread and never from inside
 * resolve.
 */
package com.tellador.ads.audio;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.tellador.Constants;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VastWrapperResolver {

    public static final Companion Companion = new Companion(null);
    private static final int MAX_DEPTH = 3;
    /**
     * Shared by all instances; it posts every callback onto the main looper, whichever OkHttp
     * thread finished the work.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every resolver built with the no-argument constructor; only the connect timeout is
     * set here, and everything else is OkHttp's default.
     */
    private static final OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();
    /**
     * Used for every hop of a chain, so any interceptors or timeouts on an injected client apply
     * to all wrapper fetches.
     */
    private final OkHttpClient client;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Receives the outcome of one resolve call on the main thread; on every path that completes
     * without an exception, one of the two methods is posted once.
     */
    public interface ResolveCallback {
        void onError();

        /**
         * tracking holds only the URLs gathered from the wrappers that were followed, outer
         * wrapper first; the returned document's own tracking is left inside vastXml for the
         * caller to parse.
         */
        void onSuccess(String vastXml, WrapperTracking tracking);
    }

    public VastWrapperResolver(OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    public VastWrapperResolver() {
        this(defaultClient);
    }

    /**
     * Returns at once; even an input that already contains a MediaFile is reported through a
     * posted Runnable, not synchronously.
     */
    public final void resolve(String initialXml, final ResolveCallback callback) {
        Intrinsics.checkNotNullParameter(initialXml, "initialXml");
        Intrinsics.checkNotNullParameter(callback, "callback");
        resolveRecursive(initialXml, 0, new WrapperTracking(), callback);
    }

    /**
     * depth counts the fetches already made, and tracking is the merge of every wrapper passed so
     * far.
     */
    private final void resolveRecursive(final String vastXml, final int depth, final WrapperTracking tracking, final ResolveCallback callback) {
        // A case-insensitive substring test is enough to treat the document as final, so no XML
        // parsing happens here.
        if (StringsKt.contains(vastXml, "<MediaFile", true)) {
            postSuccess(vastXml, tracking, callback);
            return;
        }
        // Returns null both when no tag URI exists and when the XML cannot be parsed; either case
        // ends the chain below as a success with this document.
        final String nextUrl = extractVastAdTagUri(vastXml);
        // Fetches happen at depths 0, 1 and 2, so at most three requests are made. A document
        // fetched at depth 2 is examined at depth 3 and is returned as-is even if it is still a
        // wrapper.
        if (nextUrl != null && depth < 3) {
            // Tracking of this wrapper is carried along to the next level
            final WrapperTracking mergedTracking = mergeTracking(tracking, parseWrapperTracking(vastXml));
            Request req;
            try {
                // OkHttp's URL parsing throws IllegalArgumentException for malformed or
                // non-http(s) tag URIs; this is caught and turned into an error callback instead
                // of a crash.
                req = new Request.Builder().header("User-Agent", Constants.USER_AGENT).url(nextUrl).build();
            } catch (IllegalArgumentException e) {
                postError(callback);
                return;
            }
            // The callbacks run on an OkHttp worker thread, and they capture depth, mergedTracking
            // and callback from this hop.
            this.client.newCall(req).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Covers connection failures, including the five-second connect timeout of the
                    // default client.
                    VastWrapperResolver.this.postError(callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    VastWrapperResolver resolver = VastWrapperResolver.this;
                    Throwable failure = null;
                    try {
                        // Any non-2xx status ends the chain with an error; redirects have already
                        // been followed by OkHttp before this point.
                        if (!response.isSuccessful()) {
                            resolver.postError(callback);
                        } else {
                            ResponseBody responseBody = response.body();
                            String body = null;
                            try {
                                // An IOException while reading the body is swallowed and leaves
                                // body null, which the next check reports as an error.
                                body = responseBody != null ? responseBody.string() : null;
                            } catch (IOException e) {
                            }
                            if (body == null || StringsKt.isBlank(body)) {
                                resolver.postError(callback);
                            } else {
                                // Recursion continues on this worker thread, and the next request
                                // is only enqueued here, so this returns quickly and the response
                                // is closed right after.
                                resolver.resolveRecursive(body, depth + 1, mergedTracking, callback);
                                Unit unit = Unit.INSTANCE;
                            }
                        }
                    } catch (Throwable t) {
                        failure = t;
                        // Rethrowing after recording the throwable lets closeFinally attach any
                        // close failure as suppressed rather than hiding the original one.
                        throw t;
                    } finally {
                        // Closes the response on every path, releasing the connection whether the
                        // hop succeeded, failed or threw.
                        CloseableKt.closeFinally(response, failure);
                    }
                }
            });
            // Without this return, the wrapper itself would also be posted as a success alongside
            // the pending fetch.
            return;
        }
        // Reached when there is no usable tag URI or the depth limit is hit; the tracking passed
        // is the incoming one, without this document's own URLs.
        postSuccess(vastXml, tracking, callback);
    }

    private final String extractVastAdTagUri(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(xml));
            // Scans the whole document and returns the first VASTAdTagURI in document order whose
            // trimmed text is non-empty; empty ones are skipped and the scan goes on.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && StringsKt.equals(parser.getName(), "VASTAdTagURI", true)) {
                    // nextText returns the element's text and leaves the parser on its end tag, so
                    // the loop continues after it.
                    String nextText = parser.nextText();
                    CharSequence trimmed = nextText != null ? StringsKt.trim(nextText) : null;
                    String tagUri = trimmed != null ? trimmed.toString() : null;
                    if (tagUri != null && tagUri.length() != 0) {
                        return tagUri;
                    }
                }
            }
            return null;
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Produces new collections with base entries before wrapper entries, so the outer wrapper's
     * URLs come first at every level.
     */
    private final WrapperTracking mergeTracking(WrapperTracking base, WrapperTracking wrapper) {
        // When the wrapper contributed nothing, base is returned unchanged and no copies are made.
        if (wrapper.getImpressionUrls().isEmpty() && wrapper.getErrorUrls().isEmpty()
                && wrapper.getTrackingEvents().isEmpty() && wrapper.getClickTrackingUrls().isEmpty()) {
            return base;
        }
        List impressions = CollectionsKt.plus(base.getImpressionUrls(), wrapper.getImpressionUrls());
        List errors = CollectionsKt.plus(base.getErrorUrls(), wrapper.getErrorUrls());
        // Example: base {START: [a]} and wrapper {START: [b], COMPLETE: [c]} give {START: [a, b],
        // COMPLETE: [c]}; keys keep base order, then the wrapper's new keys.
        Map<VastTrackingEvent, List<String>> events = new LinkedHashMap<>();
        for (Map.Entry<VastTrackingEvent, List<String>> entry : base.getTrackingEvents().entrySet()) {
            List<String> urls = events.get(entry.getKey());
            if (urls == null) {
                urls = new ArrayList<>();
                events.put(entry.getKey(), urls);
            }
            urls.addAll(entry.getValue());
        }
        for (Map.Entry<VastTrackingEvent, List<String>> entry : wrapper.getTrackingEvents().entrySet()) {
            List<String> urls = events.get(entry.getKey());
            if (urls == null) {
                urls = new ArrayList<>();
                events.put(entry.getKey(), urls);
            }
            urls.addAll(entry.getValue());
        }
        List clicks = CollectionsKt.plus(base.getClickTrackingUrls(), wrapper.getClickTrackingUrls());
        // Each per-event list is copied with toList so the returned tracking does not share the
        // mutable lists built above.
        Map eventsCopy = new LinkedHashMap(MapsKt.mapCapacity(events.size()));
        for (Map.Entry<VastTrackingEvent, List<String>> entry : events.entrySet()) {
            eventsCopy.put(entry.getKey(), CollectionsKt.toList(entry.getValue()));
        }
        return new WrapperTracking(impressions, errors, eventsCopy, clicks);
    }

    /**
     * Reads an element's text-only content and trims it, returning null for blank text. nextText
     * throws XmlPullParserException when the element holds child elements, and that ends the
     * caller's parse.
     */
    private final String nextTextSafe(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = parser.nextText();
        CharSequence trimmed = result != null ? StringsKt.trim(result) : null;
        String text = trimmed != null ? trimmed.toString() : null;
        if (text != null && text.length() > 0) {
            return text;
        }
        return null;
    }

    /**
     * The parser must sit on the TrackingEvents start tag; the method returns once the matching
     * end tag is read, leaving the outer loop to continue after it.
     */
    private final void parseTrackingEvents(XmlPullParser parser, Map<VastTrackingEvent, List<String>> map) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, null);
        while (true) {
            int et = parser.next();
            // Any END_TAG other than TrackingEvents, and any text, falls through; only start tags
            // are acted on.
            if (et != XmlPullParser.END_TAG || !StringsKt.equals(parser.getName(), "TrackingEvents", true)) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (StringsKt.equals(parser.getName(), "Tracking", true)) {
                        String attributeValue = parser.getAttributeValue(null, "event");
                        CharSequence trimmedEvent = attributeValue != null ? StringsKt.trim(attributeValue) : null;
                        String eventName = trimmedEvent != null ? trimmedEvent.toString() : null;
                        // Lowercasing with Locale.US makes matching case-insensitive, so
                        // "thirdQuartile" becomes "thirdquartile" and maps to THIRD_QUARTILE.
                        String event = eventName != null ? eventName.toLowerCase(Locale.US) : null;
                        String offset = parser.getAttributeValue(null, "offset");
                        // Reading the URL consumes the Tracking element up to its end tag, which
                        // is why the attributes are read first.
                        String urlText = nextTextSafe(parser);
                        // Tracking elements with blank URLs are dropped and do not create a map
                        // entry.
                        if (urlText != null && urlText.length() != 0) {
                            VastTrackingEvent trackingEvent = null;
                            if (event != null) {
                                switch (event) {
                                    case "midpoint":
                                        trackingEvent = VastTrackingEvent.MIDPOINT;
                                        break;
                                    case "thirdquartile":
                                        trackingEvent = VastTrackingEvent.THIRD_QUARTILE;
                                        break;
                                    case "resume":
                                        trackingEvent = VastTrackingEvent.RESUME;
                                        break;
                                    case "unmute":
                                        trackingEvent = VastTrackingEvent.UNMUTE;
                                        break;
                                    case "complete":
                                        trackingEvent = VastTrackingEvent.COMPLETE;
                                        break;
                                    case "mute":
                                        trackingEvent = VastTrackingEvent.MUTE;
                                        break;
                                    case "skip":
                                        trackingEvent = VastTrackingEvent.SKIP;
                                        break;
                                    case "pause":
                                        trackingEvent = VastTrackingEvent.PAUSE;
                                        break;
                                    case "start":
                                        trackingEvent = VastTrackingEvent.START;
                                        break;
                                    case "impression":
                                        trackingEvent = VastTrackingEvent.IMPRESSION;
                                        break;
                                    case "firstquartile":
                                        trackingEvent = VastTrackingEvent.FIRST_QUARTILE;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Unknown event names count as progress when an offset is given
                            if (trackingEvent == null) {
                                // Example: event="progress" offset="00:00:10" becomes PROGRESS,
                                // while event="progress" with no offset, or with no event
                                // attribute at all, becomes UNKNOWN.
                                trackingEvent = (offset != null && offset.length() != 0) ? VastTrackingEvent.PROGRESS : VastTrackingEvent.UNKNOWN;
                            }
                            List<String> urls = map.get(trackingEvent);
                            if (urls == null) {
                                urls = new ArrayList<>();
                                map.put(trackingEvent, urls);
                            }
                            urls.add(urlText);
                        }
                    } else {
                        // Unknown children are skipped as whole subtrees so nested elements are
                        // not mistaken for Tracking.
                        skipTag(parser);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Works like parseTrackingEvents but collects only ClickTracking URLs, in document order;
     * ClickThrough and other children are skipped.
     */
    private final void parseVideoClicks(XmlPullParser parser, List<String> list) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, null);
        while (true) {
            int et = parser.next();
            if (et != XmlPullParser.END_TAG || !StringsKt.equals(parser.getName(), "VideoClicks", true)) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    String name2 = name.toLowerCase(Locale.US);
                    Intrinsics.checkNotNullExpressionValue(name2, "toLowerCase(...)");
                    if (Intrinsics.areEqual(name2, "clicktracking")) {
                        String clickUrl = nextTextSafe(parser);
                        if (clickUrl != null) {
                            list.add(clickUrl);
                        }
                    } else {
                        skipTag(parser);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Gathers tracking from anywhere in the document, not only inside a Wrapper element. A parse
     * error keeps whatever was collected before it and returns that partial result.
     */
    private final WrapperTracking parseWrapperTracking(String xml) {
        List<String> impressions = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        Map<VastTrackingEvent, List<String>> events = new LinkedHashMap<>();
        List<String> clicks = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(xml));
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG) {
                    String lowerCase = parser.getName().toLowerCase(Locale.US);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    switch (lowerCase) {
                        case "adverifications":
                            // Skipping the AdVerifications subtree keeps its own tracking and
                            // error elements out of the wrapper's lists.
                            skipTag(parser);
                            break;
                        case "impression":
                            String url = nextTextSafe(parser);
                            if (url != null) {
                                impressions.add(url);
                                break;
                            } else {
                                break;
                            }
                        case "error":
                            String url2 = nextTextSafe(parser);
                            if (url2 != null) {
                                errors.add(url2);
                                break;
                            } else {
                                break;
                            }
                        case "trackingevents":
                            parseTrackingEvents(parser, events);
                            break;
                        case "videoclicks":
                            parseVideoClicks(parser, clicks);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e2) {
        }
        // Freezes each event's URL list into a read-only copy before it is stored in
        // WrapperTracking.
        Map eventsMut = new LinkedHashMap(MapsKt.mapCapacity(events.size()));
        for (Map.Entry<VastTrackingEvent, List<String>> it : events.entrySet()) {
            eventsMut.put(it.getKey(), CollectionsKt.toList(it.getValue()));
        }
        return new WrapperTracking(impressions, errors, eventsMut, clicks);
    }

    /**
     * Posting, rather than calling directly, puts the error on the main thread even when it arises
     * on an OkHttp worker.
     */
    private final void postError(final ResolveCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onError();
            }
        });
    }

    /**
     * Used for both the immediate MediaFile case and the end of a chain, so success always arrives
     * via the main looper.
     */
    private final void postSuccess(final String vastXml, final WrapperTracking tracking, final ResolveCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                callback.onSuccess(vastXml, tracking);
            }
        });
    }

    /**
     * Consumes the current start tag's whole subtree, ending on its matching end tag. Example for
     * <A><B/></A>: B's start raises depth to 2, B's end lowers it to 1, and A's end brings it to
     * 0.
     */
    private final void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Called in any other state, it does nothing, so no events are consumed.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        int depth = 1;
        while (depth != 0) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG) {
                if (next == XmlPullParser.END_TAG) {
                    depth--;
                }
            } else {
                depth++;
            }
        }
    }
}
