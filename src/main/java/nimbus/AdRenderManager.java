/*
 * Turns a NimbusAdRequest into a rendered ad. Each show method goes through fetch, which calls
 * post to send the request body as JSON. The parsed response goes first to the listener's
 * onAdResponse, then to a render step, and every listener and handler call is posted to the main
 * thread. Render steps load the markup into a WebView held by an AdController and place it in a
 * container or a full-screen overlay. Then shown fires the LOADED and IMPRESSION events and the
 * impression tracker pixels.
 */
package nimbus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ads.vast.AdController;
import ads.vast.AdEvent;
import ads.vast.RendererSettings;
import fenvavex.request.BidRequest;
import fenvavex.request.Impression;
import kotlin.jvm.internal.DefaultConstructorMarker;
import nimbus.api.AdServer;
import nimbus.api.NimbusAdRequest;
import nimbus.api.NimbusResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.NimbusError;

/**
 * Requests an ad from the ad server for a NimbusAdRequest and renders the winning markup into a
 * container (inline, optionally refreshing) or over an activity (blocking). Listener callbacks run
 * on the main thread. A 204 or 404 answer is no bid.
 */
public final class AdRenderManager {
    public static final Companion Companion = new Companion();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client;
    /**
     * OkHttp callbacks run on OkHttp's own threads. Every result reaches the handlers through this
     * main-looper Handler, which also times the refreshes and the close button.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AdRenderManager(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Default-argument bridge: bit 1 gives the default client.
     */
    public AdRenderManager(OkHttpClient client, Object unused, int mask, DefaultConstructorMarker marker) {
        // Bit 1 set means the caller passed no client. A fresh client with a 10-second whole-call
        // timeout is then built, and the given argument is ignored.
        this((mask & 1) != 0 ? new OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build() : client);
    }

    public void showAd(NimbusAdRequest request, ViewGroup container, Listener listener) {
        fetch(request, listener, response -> {
            AdController controller = new AdController(render(container.getContext(), response));
            // This runs on the main thread; the previous creative in the container is dropped
            // before the new one is added.
            container.removeAllViews();
            // The response's width and height are in dp and are scaled by px. A response without
            // them gives 0, and so a zero-size view.
            container.addView(controller.getView(), new FrameLayout.LayoutParams(px(container.getContext(), response.width), px(container.getContext(), response.height), Gravity.CENTER));
            listener.onAdRendered(controller);
            shown(controller, response);
        });
    }

    /**
     * Shows the ad, then asks again every refreshSeconds while its controller is not destroyed,
     * replacing the creative in place.
     */
    public void showRefreshingAd(NimbusAdRequest request, int refreshSeconds, ViewGroup container, Listener listener) {
        fetch(request, listener, response -> {
            AdController controller = new AdController(render(container.getContext(), response));
            container.removeAllViews();
            container.addView(controller.getView(), new FrameLayout.LayoutParams(px(container.getContext(), response.width), px(container.getContext(), response.height), Gravity.CENTER));
            listener.onAdRendered(controller);
            shown(controller, response);
            // The first refresh is scheduled only after a successful first render, so a failed
            // first fetch never starts the cycle. With refreshSeconds 30, the delay is 30000 ms.
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The destroyed check runs before each request and again on its answer,
                    // because the controller may be destroyed while a request is in flight.
                    if (controller.isDestroyed()) return;
                    // Captures this Runnable so that both outcomes below can schedule the next
                    // round.
                    Runnable again = this;
                    post(request, new ResponseHandler() {
                        @Override
                        public void onResponse(NimbusResponse next) {
                            if (controller.isDestroyed()) return;
                            ((WebView) controller.getView()).loadDataWithBaseURL(null, next.markup, "text/html", "utf-8", null);
                            // The creative was reloaded into the same WebView just above.
                            // Refreshes report through the controller's events and trackers only;
                            // the listener's onAdResponse and onAdRendered are not called again.
                            shown(controller, next);
                            main.postDelayed(again, refreshSeconds * 1000L);
                        }

                        @Override
                        public void onError(NimbusError error) {
                            if (controller.isDestroyed()) return;
                            controller.dispatchError(error);
                            // A failed refresh goes to the controller, and the cycle continues at
                            // the same interval.
                            main.postDelayed(again, refreshSeconds * 1000L);
                        }
                    });
                }
            }, refreshSeconds * 1000L);
        });
    }

    /**
     * Full-screen ad over the activity's content, with a close button after RendererSettings'
     * delay when enabled.
     */
    public void showBlockingAd(NimbusAdRequest request, FragmentActivity activity, Listener listener) {
        fetch(request, listener, response -> {
            // The overlay goes on top of the activity's content view, filling it over a black
            // backdrop.
            ViewGroup root = activity.findViewById(android.R.id.content);
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(Color.BLACK);
            // Here the controller holds the whole overlay, not the WebView, and the close button's
            // click goes to its destroy.
            AdController controller = new AdController(overlay);
            overlay.addView(render(activity, response), new FrameLayout.LayoutParams(px(activity, response.width), px(activity, response.height), Gravity.CENTER));
            TextView close = new TextView(activity);
            close.setText("\u2715");
            close.setTextColor(Color.WHITE);
            close.setTextSize(24);
            // The close button stays hidden until RendererSettings enables it; with that setting
            // off, it never appears.
            close.setVisibility(View.GONE);
            close.setOnClickListener(v -> controller.destroy());
            overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (RendererSettings.getEnabled()) {
                // getDelay is passed straight to postDelayed, so it is read as milliseconds.
                main.postDelayed(() -> close.setVisibility(View.VISIBLE), RendererSettings.getDelay());
            }
            listener.onAdRendered(controller);
            shown(controller, response);
        });
    }

    private interface Shown {
        void render(NimbusResponse response);
    }

    private interface ResponseHandler {
        void onResponse(NimbusResponse response);

        void onError(NimbusError error);
    }

    private void fetch(NimbusAdRequest request, Listener listener, Shown shown) {
        post(request, new ResponseHandler() {
            @Override
            public void onResponse(NimbusResponse response) {
                // The listener sees the raw response before anything is rendered.
                listener.onAdResponse(response);
                shown.render(response);
            }

            @Override
            public void onError(NimbusError error) {
                listener.onError(error);
            }
        });
    }

    private void shown(AdController controller, NimbusResponse response) {
        // Both events go out together as soon as the creative is placed.
        controller.dispatchEvent(AdEvent.LOADED);
        controller.dispatchEvent(AdEvent.IMPRESSION);
        for (String url : response.impressionTrackers) {
            Request pixel;
            try {
                pixel = new Request.Builder().url(url).get().build();
            } catch (IllegalArgumentException e) {
                continue;
            }
            client.newCall(pixel).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response r) {
                    // Tracker answers are ignored but closed, so their connections are released;
                    // failures are dropped.
                    r.close();
                }
            });
        }
    }

    private static WebView render(Context context, NimbusResponse response) {
        WebView view = new WebView(context);
        view.loadDataWithBaseURL(null, response.markup, "text/html", "utf-8", null);
        return view;
    }

    private static int px(Context context, int dp) {
        // The result is truncated: 50 dp at density 2.625 is 131.25, which gives 131 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private void post(NimbusAdRequest request, ResponseHandler handler) {
        String url = request.getUserAgent();
        // When SdkSettings.featureEnabled is off, or the getUserAgent value used as the URL is
        // null or empty, the handler fails at once with NOT_INITIALIZED. This happens
        // synchronously on the caller's thread.
        if (!SdkSettings.featureEnabled || url == null || url.isEmpty()) {
            handler.onError(new NimbusError(NimbusError.ErrorType.NOT_INITIALIZED, "Nimbus not initialized", null));
            return;
        }
        // body can throw IllegalStateException here. That exception reaches the show method's
        // caller rather than onError.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(body(request).toString(), JSON));
        // Headers from AdServer replace any earlier header of the same name, because
        // builder.header overwrites.
        for (Map.Entry<String, String> header : AdServer.headers(request).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> handler.onError(new NimbusError(NimbusError.ErrorType.NETWORK_ERROR, e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // 204 and 404 both count as no bid. This check comes before the success check
                    // because 204 is itself a 2xx success.
                    if (response.code() == 204 || response.code() == 404) {
                        main.post(() -> handler.onError(new NimbusError(NimbusError.ErrorType.NO_BID, "No bid", null)));
                        return;
                    }
                    // Any other non-2xx status, say 500, gives NETWORK_ERROR with the message
                    // "HTTP 500".
                    if (!response.isSuccessful()) {
                        main.post(() -> handler.onError(new NimbusError(NimbusError.ErrorType.NETWORK_ERROR, "HTTP " + response.code(), null)));
                        return;
                    }
                    // A body that is not JSON, or has no adm, throws JSONException and ends as
                    // NETWORK_ERROR.
                    NimbusResponse parsed = parse(response.body().string());
                    main.post(() -> handler.onResponse(parsed));
                } catch (IOException | JSONException e) {
                    main.post(() -> handler.onError(new NimbusError(NimbusError.ErrorType.NETWORK_ERROR, e.getMessage(), e)));
                } finally {
                    // The response is closed on every path, including the early returns.
                    response.close();
                }
            }
        });
    }

    private static JSONObject body(NimbusAdRequest request) {
        try {
            BidRequest bid = request.request;
            JSONArray imps = new JSONArray();
            for (Impression imp : bid.imp) {
                JSONObject o = new JSONObject();
                // Each impression sends banner w, h and pos when a banner is present, an empty
                // video object when video is set, and always instl and ext.position.
                if (imp.banner != null) o.put("banner", new JSONObject().put("w", imp.banner.w).put("h", imp.banner.h).put("pos", imp.banner.pos));
                if (imp.video != null) o.put("video", new JSONObject());
                o.put("instl", imp.instl);
                o.put("ext", new JSONObject().put("position", imp.ext.position));
                imps.put(o);
            }
            JSONObject o = new JSONObject().put("imp", imps);
            if (bid.app != null) {
                o.put("app", new JSONObject().put("name", bid.app.name).put("bundle", bid.app.bundle).put("domain", bid.app.domain).put("storeurl", bid.app.storeUrl));
            }
            // User data is sent only as consent, and only when consent is set.
            if (bid.user != null && bid.user.consent != null) o.put("user", new JSONObject().put("ext", new JSONObject().put("consent", bid.user.consent)));
            // bid.ext is copied as a map into the top-level ext.
            o.put("ext", new JSONObject(bid.ext));
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static NimbusResponse parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        List<String> impressions = new ArrayList<>();
        List<String> clicks = new ArrayList<>();
        JSONObject trackers = o.optJSONObject("trackers");
        if (trackers != null) {
            JSONArray a = trackers.optJSONArray("impression_trackers");
            // Trackers are optional: a missing trackers object or a missing array leaves its list
            // empty.
            for (int i = 0; a != null && i < a.length(); i++) impressions.add(a.getString(i));
            JSONArray c = trackers.optJSONArray("click_trackers");
            for (int i = 0; c != null && i < c.length(); i++) clicks.add(c.getString(i));
        }
        // adm is the only required field. type defaults to "static", width and height default to
        // 0, and the other fields default to empty strings.
        return new NimbusResponse(o.optString("type", "static"), o.optString("auction_id"), o.getString("adm"),
                o.optInt("width"), o.optInt("height"), o.optString("network"), impressions, clicks);
    }

    public static final class Companion {
    }

    public interface Listener {
        void onAdResponse(NimbusResponse nimbusResponse);

        void onAdRendered(AdController controller);

        void onError(NimbusError error);

        final class DefaultImpls {
            public static void onAdResponse(Listener listener, NimbusResponse nimbusResponse) {
            }
        }
    }
}
