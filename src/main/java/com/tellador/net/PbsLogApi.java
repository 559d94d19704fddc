package com.tellador.net;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.tellador.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import android.util.Log;

/**
 * Server-side logging API for PBS ad bids.
 * <p>
 * All methods use enqueue() (never execute()) so they never block the caller thread.
 */
public final class PbsLogApi {

    /**
     * Single shared instance. The constructor is private, and enqueueRequest reaches the client
     * through this field.
     */
    public static final PbsLogApi INSTANCE = new PbsLogApi();

    private static final String TAG = "PbsLogApi";
    /**
     * Ends with a slash because endpoint paths are appended by plain string concatenation.
     */
    private static final String BASE_URL = Constants.API_URL;

    /**
     * The client is built on first use, and Kotlin's lazy with no mode given synchronizes that
     * first build across threads. The 5-second connect and read timeouts keep a stalled log call
     * from holding a dispatcher thread long.
     */
    private final Lazy client$delegate = LazyKt.lazy(() -> {
        var builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        // BODY level writes whole request bodies, including any VAST XML, to the log.
        if (Constants.ENABLE_HTTP_LOGGING) {
            var logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    });

    private PbsLogApi() {}

    private OkHttpClient getClient() {
        return (OkHttpClient) client$delegate.getValue();
    }

    /**
     * Log a PBS auction outcome to the LMT server.
     *
     * @param outcome auction outcome
     * @param bidId   id of the bid
     * @param vastXml Optional VAST XML
     * @param error   Optional error description
     */
    public void postAuctionLog(String outcome, String bidId,
                               String vastXml, String error) {
        // outcome and bidId are always added, so callers must pass non-null values. Only the
        // optional fields are null-checked.
        var formBuilder = new FormBody.Builder()
                .add("outcome", outcome)
                .add("bid_id", bidId);

        if (vastXml != null) {
            formBuilder.add("vast_xml", vastXml);
        }
        if (error != null) {
            formBuilder.add("error", error);
        }

        Request request = new Request.Builder()
                .header("User-Agent", Constants.USER_AGENT)
                .url(BASE_URL + "log/pbs/auction")
                .post(formBuilder.build())
                .build();

        enqueueRequest("auction", request);
    }

    /**
     * Log a PBS tracker event to the LMT server.
     *
     * @param event      event name
     * @param url        The tracking URL
     * @param statusCode HTTP response code (optional)
     * @param error      Error message (optional)
     * @param network    network description (optional)
     * @param bidId      id of the bid
     */
    public void postTrackerLog(String event, String url, Integer statusCode,
                               String error, String network, String bidId) {
        var formBuilder = new FormBody.Builder()
                .add("event", event)
                .add("url", url)
                .add("bid_id", bidId);

        // Boxed so that null can mean no code. A code of 404 is sent as the text "404".
        if (statusCode != null) {
            formBuilder.add("status_code", String.valueOf(statusCode));
        }
        if (error != null) {
            formBuilder.add("error", error);
        }
        if (network != null) {
            formBuilder.add("network", network);
        }

        Request request = new Request.Builder()
                .header("User-Agent", Constants.USER_AGENT)
                .url(BASE_URL + "log/pbs/tracker")
                .post(formBuilder.build())
                .build();

        enqueueRequest("tracker", request);
    }

    /**
     * Results are only logged, so a failed or rejected log is dropped and never retried. The
     * callbacks run on OkHttp dispatcher threads, not on the caller's thread.
     */
    private static void enqueueRequest(String type, Request request) {
        INSTANCE.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "Failed to send PBS " + type + " log", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful is true only for 2xx codes. Anything else is logged with its code
                // and message.
                if (!response.isSuccessful()) {
                    Log.w(TAG, "PBS " + type + " log returned HTTP " + response.code()
                            + ": " + response.message());
                }
                // Closed whether or not the response succeeded, so the connection is always
                // released.
                response.close();
            }
        });
    }
}
