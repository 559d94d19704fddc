/*
 * Sends ad requests to the ad server over OkHttp and reports the outcome through listener
 * callbacks. The constructor adds GzipInterceptor, so posted bodies are gzip-compressed.
 * postRequest first checks the headers from AdServer, then posts the BidRequest as JSON to the
 * request's userAgent value and enqueues the call; the callback turns the HTTP result into a
 * NimbusResponse or an error code routed through AdClient.NetworkClient.ResponseHandler. close
 * hands the client back to AdClient.CONFIG.
 */
package nimbus.api;

import kotlin.jvm.internal.Intrinsics;

import internal.Component;
import internal.Logger;

import fenvavex.request.BidRequest;

import placement.PlacementKt;
import placement.PlacementType;

import response.BidResponse;

import sdk.NimbusError;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NimbusHttpClient implements AdClient.NetworkClient, Component {
    public final MediaType jsonMediaType;
    public final OkHttpClient client;

    public NimbusHttpClient(OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // One JSON media type serves the request bodies and the interceptor, which falls back to
        // it when a body has no type.
        this.jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
        OkHttpClient build = builder.addInterceptor(new GzipInterceptor(this.jsonMediaType)).build();
        this.client = build;
    }

    @Override
    public <T extends NimbusResponse.Listener & NimbusError.Listener> void postRequest(NimbusAdRequest request, final T callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Map<String, String> map = AdServer.headers(request);
        Collection<String> values = map.values();
        // Every header needs a value, otherwise the SDK is not set up yet
        if (!values.isEmpty()) {
            Iterator<String> it = values.iterator();
            while (it.hasNext()) {
                if (it.next().length() <= 0) {
                    map = null;
                    break;
                }
            }
        }
        // For example, headers {a: "x", b: ""} stop at the empty value and skip the call, while an
        // empty header map passes because there is nothing to test.
        if (map != null) {
            this.client.newCall(new Request.Builder().url(request.getUserAgent()).headers(Headers.Companion.of(map)).post(RequestBody.Companion.create(BidRequest.Companion.toJson$default(BidRequest.Companion, request.request, null, 1, null), this.jsonMediaType)).build()).enqueue(new Callback() {
                @Override // okhttp3.Callback
                public void onFailure(Call call, IOException e) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Transport failures reported by OkHttp, such as timeouts, reach the listener
                    // with code -1.
                    notifyError(-1, e, callback);
                }

                @Override // okhttp3.Callback
                public void onResponse(Call call, Response response) {
                    String string;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        ResponseBody body = response.body();
                        // Only a 2xx response with a body is parsed; the request's companion ads
                        // and an is_rewarded flag taken from its placement type are attached
                        // before success is reported.
                        if (response.isSuccessful() && body != null) {
                            BidResponse bidResponse = BidResponse.Companion.fromJson$default(BidResponse.Companion, body.string(), null, 2, null);
                            NimbusResponse nimbusResponse = new NimbusResponse(bidResponse);
                            NimbusAdRequest nimbusAdRequest = request;
                            nimbusResponse.companionAds = nimbusAdRequest.getNimbusAds();
                            Map<String, String> ext = nimbusResponse.ext;
                            if (PlacementKt.getPlacementType(nimbusAdRequest) == PlacementType.Rewarded) {
                                string = "true";
                            } else {
                                string = "false";
                            }
                            ext.put("is_rewarded", string);
                            notifySuccess(nimbusResponse, callback);
                        } else {
                            // The error text prefers the response body and falls back to the HTTP
                            // status message when there is no body.
                            int code = response.code();
                            if (body == null || (string = body.string()) == null) {
                                string = response.message();
                            }
                            notifyError(code, new RuntimeException(string), callback);
                        }
                    } catch (Exception e) {
                        // Any exception while reading or parsing, or one escaping notifySuccess,
                        // is logged and reported with code -2.
                        String message = e.getMessage();
                        if (message == null) {
                            message = "Error parsing Nimbus response";
                        }
                        Logger.log(6, message);
                        notifyError(-2, e, callback);
                    } finally {
                        // The response is closed on every path, including after an error, so its
                        // connection is released.
                        response.close();
                    }
                }
            });
            return;
        }
        // Reached only when some header value was empty: the listener gets NOT_INITIALIZED and no
        // network call is made.
        callback.onError(new NimbusError(NimbusError.ErrorType.NOT_INITIALIZED, "Nimbus not initialized", null));
    }

    @Override
    public void close() {
        // Closing only releases this client from AdClient.CONFIG; the OkHttpClient is not shut
        // down here.
        AdClient.CONFIG.release(this);
    }

    /**
     * Both notify methods delegate to AdClient.NetworkClient.ResponseHandler and pass this client
     * with the code or the response.
     */
    public void notifyError(int i, Exception exc, NimbusError.Listener listener) {
        AdClient.NetworkClient.ResponseHandler.handleError(this, i, exc, listener);
    }

    public void notifySuccess(NimbusResponse nimbusResponse, NimbusResponse.Listener listener) {
        AdClient.NetworkClient.ResponseHandler.handleResponse(this, nimbusResponse, listener);
    }

    /**
     * Bit 1 of the mask means no builder was supplied, so a fresh default OkHttpClient.Builder is
     * used.
     */
    public NimbusHttpClient(OkHttpClient.Builder builder, int i, Z7.j_2 marker) {
        this((i & 1) != 0 ? new OkHttpClient.Builder() : builder);
    }
}
