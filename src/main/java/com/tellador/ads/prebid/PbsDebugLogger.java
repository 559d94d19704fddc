/*
 * Sends PBS auction results and tracker events to PbsLogApi, but only while the audio ad config
 * from AudioAds has pbs_debug turned on. Both methods leave silently when the config is absent,
 * the flag is off, or their required string is empty. Any Throwable raised while posting is caught
 * and written as a warning, so a failed log call never reaches the caller.
 */
package com.tellador.ads.prebid;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.tellador.ads.AudioAds;
import com.tellador.model.AppRuntimeConfig;
import com.tellador.net.PbsLogApi;

/**
 * Centraliza les logs PBS (mode debug).
 */
public final class PbsDebugLogger {

    public static final PbsDebugLogger INSTANCE = new PbsDebugLogger();

    private static final String TAG = "PbsDebugLogger";

    private PbsDebugLogger() {
    }

    public void logAuctionResult(String outcome,
                                 String auction_id,
                                 String winnerBidder,
                                 String payload) {
        Intrinsics.checkNotNullParameter(outcome, "outcome");

        // The config is read again on each call, so a change to pbs_debug applies from the next
        // call on.
        AppRuntimeConfig.Ads.AudioConfig config = AudioAds.INSTANCE.getConfig();
        if (config == null || !config.pbs_debug) {
            return;
        }

        // An auction log needs a non-empty auction id; winnerBidder and payload may be null and
        // are passed on unchecked.
        if (auction_id == null || auction_id.length() == 0) {
            return;
        }

        try {
            PbsLogApi.INSTANCE.postAuctionLog(outcome, auction_id, winnerBidder, payload);
        } catch (Throwable t) {
            Log.w(TAG, "Error while sending PBS auction log", t);
        }
    }

    public void logTrackerEvent(String eventName,
                                String url,
                                Integer responseCode,
                                String feature,
                                String auction_id,
                                String payload) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(url, "url");

        AppRuntimeConfig.Ads.AudioConfig config = AudioAds.INSTANCE.getConfig();
        if (config == null || !config.pbs_debug) {
            return;
        }

        // Here the gate is the payload instead: responseCode, feature and auction_id may all be
        // null and still be posted.
        if (payload == null || payload.length() == 0) {
            return;
        }

        try {
            PbsLogApi.INSTANCE.postTrackerLog(eventName, url, responseCode, feature, auction_id, payload);
        } catch (Throwable t) {
            Log.w(TAG, "Error while sending PBS tracker log", t);
        }
    }
}
