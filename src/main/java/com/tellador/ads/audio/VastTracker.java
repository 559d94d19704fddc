/*
 * Fires VAST tracking URLs as asynchronous GET requests and logs every outcome to PbsDebugLogger
 * with the network name and bid id. Lifecycle calls such as onStart or onQuartile go through
 * fireOnce, which records each event in firedEvents so it fires at most once per tracker; onError
 * bypasses that set and fires every time. The player sets the duration first, then polls
 * shouldFireQuartile with the playback position and calls onQuartile when it returns true.
 */
package com.tellador.ads.audio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.tellador.ads.prebid.PbsDebugLogger;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class VastTracker {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by trackers built through the mask constructor without a client; 3 s connect and read
     * timeouts bound how long a slow tracking URL can take before it is logged as a failure.
     */
    private static final OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(3L, TimeUnit.SECONDS)
            .readTimeout(3L, TimeUnit.SECONDS)
            .build();
    private final OkHttpClient client;
    final String networkName;
    final String prebidBidId;
    /**
     * Keys of events already fired; UNKNOWN is never added.
     */
    private final Set<VastTrackingEvent> firedEvents = new LinkedHashSet<>();
    private Long durationMs;

    public VastTracker(String networkName, String prebidBidId, OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.networkName = networkName;
        this.prebidBidId = prebidBidId;
        this.client = client;
    }

    private final void fireMultiple(List<String> urls, final VastTrackingEvent event, final String errorMessage) {
        for (final String urlString : urls) {
            okhttp3.Request request;
            try {
                // url() throws IllegalArgumentException on a malformed address; that URL is
                // skipped and the rest of the list still fires.
                request = new Request.Builder().get().url(urlString).build();
            } catch (IllegalArgumentException e) {
                Log.w("VastTracker", "Skipping invalid tracking URL: " + urlString);
                continue;
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String name;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(e, "e");
                    PbsDebugLogger logger = PbsDebugLogger.INSTANCE;
                    // A null event means an error ping from onError, logged as ERROR.
                    if (event == null || (name = event.name()) == null) {
                        name = "ERROR";
                    }
                    // The exception text takes precedence; the caller's message is used only when
                    // it has none.
                    String message = e.getLocalizedMessage();
                    if (message == null) {
                        message = errorMessage;
                    }
                    logger.logTrackerEvent(name, urlString, null, message, VastTracker.this.networkName, VastTracker.this.prebidBidId);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String name;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    PbsDebugLogger logger = PbsDebugLogger.INSTANCE;
                    if (event == null || (name = event.name()) == null) {
                        name = "UNKNOWN";
                    }
                    int code = response.code();
                    // A 2xx code logs no message, while for example a 404 logs HTTP 404. Closing
                    // the response afterward releases its connection.
                    String message = response.isSuccessful() ? null : "HTTP " + response.code();
                    logger.logTrackerEvent(name, urlString, Integer.valueOf(code), message, VastTracker.this.networkName, VastTracker.this.prebidBidId);
                    response.close();
                }
            });
        }
    }

    private final void fireOnce(VastTrackingEvent event, List<String> urls) {
        // add returns false for an event already in the set, so repeats are dropped; UNKNOWN
        // short-circuits before add and fires on every call.
        if (event == VastTrackingEvent.UNKNOWN || this.firedEvents.add(event)) {
            for (String url : urls) {
                Log.d("VastTracker", "Firing event: " + event + " for " + url);
            }
            fireMultiple(urls, event, null);
        }
    }

    public final void onClick(String clickThrough, List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        fireOnce(VastTrackingEvent.CLICK, urls);
    }

    public final void onComplete(List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        fireOnce(VastTrackingEvent.COMPLETE, urls);
    }

    public final void onError(List<String> urls, String message) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(message, "message");
        // Errors are not deduplicated, and the message only fills in when a request fails without
        // a message of its own.
        fireMultiple(urls, null, message);
    }

    public final void onImpression(List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        fireOnce(VastTrackingEvent.IMPRESSION, urls);
    }

    public final void onQuartile(VastTrackingEvent event, List<String> urls) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(urls, "urls");
        fireOnce(event, urls);
    }

    public final void onStart(List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        fireOnce(VastTrackingEvent.START, urls);
    }

    public final void setDuration(Long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Returns false until setDuration supplies a value, for an event already fired, or for
     * anything but the three quartiles. It doesn't mark the event, so it keeps returning true
     * until onQuartile runs. Example: duration 30 000 ms and MIDPOINT give a threshold of 15 000,
     * so position 14 999 returns false and 15 000 returns true.
     */
    public final boolean shouldFireQuartile(long position, VastTrackingEvent event) {
        float factor;
        Intrinsics.checkNotNullParameter(event, "event");
        Long l = this.durationMs;
        if (l == null) {
            return false;
        }
        long duration = l.longValue();
        if (this.firedEvents.contains(event)) {
            return false;
        }
        switch (event) {
            case FIRST_QUARTILE:
                factor = 0.25f;
                break;
            case MIDPOINT:
                factor = 0.5f;
                break;
            case THIRD_QUARTILE:
                factor = 0.75f;
                break;
            default:
                return false;
        }
        return ((float) position) >= ((float) duration) * factor;
    }

    public VastTracker(String networkName, String prebidBidId, OkHttpClient client, int mask, DefaultConstructorMarker constructorMarker) {
        // Fills defaults from the mask: bit 2 drops the bid id, bit 4 selects defaultClient. For
        // example, mask 6 gives a tracker with no bid id using the shared client.
        this(networkName, (mask & 2) != 0 ? null : prebidBidId, (mask & 4) != 0 ? defaultClient : client);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
