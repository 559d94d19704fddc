/*
 * Chains two asynchronous steps and reports to a single Callback: a waterfall fetch through
 * AudioAds, then resolution of the returned body by a fresh VastWrapperResolver. A waterfall error
 * or a resolution error ends in onFailure; success builds the session from the waterfall URL, the
 * final XML, the collected wrapper tracking and the optional bid id.
 */
package com.tellador.ads.audio;

import kotlin.jvm.internal.Intrinsics;

import com.tellador.ads.AudioAds;
import com.tellador.ads.prebid.PbsDebugLogger;
import com.tellador.utils.Analytics;

/**
 * Requests a VAST waterfall and resolves its wrappers into an {@link AudioAdSession}.
 */
public final class AudioAdRepository {
    /**
     * Receives the outcome of requestSession: onFailure from either failing step, onSessionReady
     * only after wrapper resolution succeeds.
     */
    public interface Callback {
        void onFailure();
        void onSessionReady(AudioAdSession session);
    }

    public final void requestSession(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        AudioAds.INSTANCE.getVastWaterfall(new AudioAds.WaterfallCallback() {
            @Override
            public void onError() {
                callback.onFailure();
            }

            @Override
            public void onResponse(String body, String url, String prebidBidId) {
                Intrinsics.checkNotNullParameter(body, "body");
                Intrinsics.checkNotNullParameter(url, "url");

                VastWrapperResolver resolver = new VastWrapperResolver();
                resolver.resolve(body, new VastWrapperResolver.ResolveCallback() {
                    @Override
                    public void onSuccess(String finalXml, WrapperTracking wrapperTracking) {
                        Intrinsics.checkNotNullParameter(finalXml, "finalXml");
                        Intrinsics.checkNotNullParameter(wrapperTracking, "wrapperTracking");

                        // Counted only after resolution succeeds, so failed wrappers never reach
                        // the analytics count.
                        Analytics.audioAdRequest();
                        AudioAdSession session = new AudioAdSession(url, finalXml, wrapperTracking, prebidBidId);
                        callback.onSessionReady(session);
                    }

                    @Override
                    public void onError() {
                        // The auction log entry needs a bid id, so the failure is logged only when
                        // the response carried one.
                        if (prebidBidId != null) {
                            PbsDebugLogger.INSTANCE.logAuctionResult(
                                    "WRAPPER_ERROR",
                                    prebidBidId,
                                    null,
                                    "VAST wrapper resolution failed"
                            );
                        }
                        callback.onFailure();
                    }
                });
            }
        });
    }
}
