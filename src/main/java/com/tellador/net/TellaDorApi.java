package com.tellador.net;

import retrofit2.Retrofit;

import app.network.gson.GsonConverterFactory;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tellador.Constants;
import com.tellador.Prefs;
import com.tellador.model.DeviceRegisterResult;
import com.tellador.utils.Utils;
import com.tellador.utils.console;

import java.util.TimeZone;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;

/**
 * Process-wide API singleton. init must run before api(), getClient() or the date converter are
 * used, because the instance, client and date format are static fields set only in the
 * constructor.
 */
public class TellaDorApi {
    /**
     * HTTP 400 bad request.
     */
    public static final int HTTP_BAD_REQUEST = 400;

    /**
     * HTTP 401 unauthorized.
     */
    public static final int HTTP_UNAUTHORIZED = 401;

    /**
     * HTTP response disk cache size (MB).
     */
    public final static int HTTP_RESPONSE_DISK_CACHE_MB = 10;

    /***
     * TellaDor API Date format including time.
     */
    private static final String API_DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * SHA-256 SSL pins.
     */
    private static final String API_SSL_HASH = "sha256/HD+fGtw8vFcqO8LttrUu4c6LAs56CNG6sjWiZfiv3Sc=";
    private static final String API_SSL_HASH_OLD = "sha256/Zxf4nKZC9J3mq8tINDAy/fyIvku+nQvQE3PTWPJxwsQ=";
    private static final String API_SSL_HASH_STAGING = "sha256/HD+fGtw8vFcqO8LttrUu4c6LAs56CNG6sjWiZfiv3Sc=";

    private static TellaDorApi instance;

    /**
     * This SimpleDateFormat is shared and not thread-safe. GsonDateConverter synchronizes its own
     * use of it.
     */
    public static DateFormat API_DATE_FORMAT;

    /**
     * Application context.
     */
    private static Context context;

    private static OkHttpClient client; // Client with api key, device, auth token headers
    private TellaDorInterface api;

    protected TellaDorApi(Context context) {
        // Store context reference
        TellaDorApi.context = context;

        // Date, time format with year-month-day 'T' hour:minute:second 'Z' in UTC
        API_DATE_FORMAT = new SimpleDateFormat(API_DATE_FORMAT_STRING, Locale.US);
        // The 'Z' in the pattern is a literal, not a zone, so UTC must be set here for dates to be
        // read and written as UTC.
        API_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Register converter for API dates
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new GsonDateConverter());
        Gson gson = builder.create();

        // Network interceptor adds default headers
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Get the current request
                Request original = chain.request();

                // Build request with header values
                Request.Builder builder = original.newBuilder()
                        .header("User-Agent", Constants.USER_AGENT)
                        .header("X-Api-Key", Constants.API_KEY)
                        .header("X-Device-Token", Utils.getDeviceID())
                        .header("Accept", "application/json")
                        .method(original.method(), original.body());

                // Add device values
                Prefs prefs = Prefs.INSTANCE;

                // Check if authentication token is set
                String userToken = prefs.getAuthToken();
                // Headers are read from Prefs on every request, so a new token or device applies
                // without rebuilding the client. header() replaces any value the request already
                // had.
                if (userToken != null && !userToken.isEmpty()) {
                    // Append token to request headers
                    builder.header("X-Auth-Token", userToken);
                }

                // Check if last device is set
                String lastDevice = prefs.getDevice();
                if (lastDevice != null && !lastDevice.isEmpty()) {
                    // Append last device to request headers
                    builder.header("X-Device", lastDevice);
                }

                // Continue with modified request
                Request request = builder.build();
                return chain.proceed(request);
            }
        };

        // Device token is sent with all requests
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder().addNetworkInterceptor(interceptor);

        // Pin the API host's certificates (pins apply to HTTPS connections only)
        builder2.certificatePinner(new CertificatePinner.Builder()
                .add(HttpUrl.get(Constants.API_URL).host(), API_SSL_HASH, API_SSL_HASH_OLD, API_SSL_HASH_STAGING)
                .build());

        // Assign cache to builder
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File cacheFile = new File(cacheDir, "HttpCache");
            // 10 MB is 10 × 1024 × 1024 = 10,485,760 bytes; the long literal keeps the product in
            // long arithmetic. Without a cache directory the client runs uncached.
            builder2.cache(new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MB * 1024L * 1024L));
        }

        // Enable HTTP logging for debugging API requests
        if (Constants.ENABLE_HTTP_LOGGING) {
            HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
            // BODY level logs every header and the full request and response bodies.
            interceptor2.setLevel(HttpLoggingInterceptor.Level.BODY); // SHOW ALL
            client = builder2.addInterceptor(interceptor2).readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        } else {
            client = builder2.readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build();
        }

        // Create API
        api = new Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                // Callbacks run on the main thread, as Retrofit does on Android, also where it
                // does not detect Android (the Robolectric host).
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
                .build()
                .create(TellaDorInterface.class);
    }

    static TellaDorInterface getApi(TellaDorApi tellaDorApi) {
        return tellaDorApi.api;
    }

    /**
     * Api get method.
     *
     * @return TellaDorInterface API object.
     */
    public static TellaDorInterface api() {
        return instance.api;
    }

    /**
     * Get the API client.
     * @return OkHttp client, used for downloads.
     */
    static OkHttpClient getClient() {
        return client;
    }

    static Context getContext() {
        return context;
    }

    /**
     * Clear the HTTP response cache.
     */
    public static void clearCache() {
        try {
            client.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static TellaDorApi getInstance() {
        return instance;
    }

    /**
     * Download file from remote URL to local file.
     *
     * @param url Remote URL of file to download.
     * @param file Local file for downloaded data to be written to.
     */
    public static void downloadFile(final String url, final File file, final BaseCallback<Boolean> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Async http client download method
                    final Request request = new Request.Builder()
                            .header("User-Agent", Constants.USER_AGENT)
                            .url(url)
                            .build();

                    // Run the request on the background thread
                    final Response response = getClient().newCall(request).execute();

                    // An error answer is no download; its body is not written to the file
                    if (!response.isSuccessful()) {
                        response.close();
                        return false;
                    }

                    // Source: response body; sink: file writer
                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    sink.close();

                    // Downloaded file successfully
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                super.onPostExecute(isSuccess);
                // Called directly, bypassing onResponse and onError. Success and failure both
                // arrive here, as true or false, on the main thread.
                callback.handleResponse(isSuccess);
            }
        }.execute();
    }

    public static void getMixtapeIDForCode(String code, final BaseCallback<Integer> callback) {
        // Create an HTTP client that doesn't follow redirects
        OkHttpClient client = new OkHttpClient.Builder()
                .followRedirects(false)
                .build();

        // Add URL prefix
        String url = "https://www.app-host.example/r/" + code;

        // Create the request
        Request request = new Request.Builder()
                .header("User-Agent", Constants.USER_AGENT)
                .url(url)
                .build();

        // Dispatch request asynchronously
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Log the error
                Log.e("TellaDorApi", "Failed to get mixtape ID");
                callback.onFailure(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Check if the status code is moved permanently
                if (response.code() == 301) {
                    // Parse the location header
                    List<String> locationHeader = response.headers("Location");

                    // Ensure there is at least one entry
                    if (locationHeader != null && locationHeader.size() > 0) {
                        // Get the mixtape ID
                        int mixtapeId = Utils.parseMixtapeIDFromUrl(locationHeader.get(0));

                        // Make sure mixtape ID is valid
                        if (mixtapeId > 0) {
                            // Re-post ID on callback
                            callback.handleResponse(Integer.valueOf(mixtapeId));
                            return;
                        }
                    }
                }

                // No valid mixtape ID in the answer
                callback.onError("HTTP Error " + response.code() + " : " + response.message());
            }
        });
    }

    /**
     * Initialize TellaDor API. Call this method in application create.
     *
     * @param context Application context.
     */
    public static void init(Context context) {
        // Each call replaces the instance and the static client.
        instance = new TellaDorApi(context);
    }

    /**
     * POST circulate to the API with the current authentication token.
     */
    public static void postCirculateData() {
        // Get the user's AAID on a background thread
        new AsyncTask<Void, Void, AdvertisingIdClient.Info>() {
            @Override
            protected AdvertisingIdClient.Info doInBackground(Void... unused) {
                try {
                    // The advertising ID lookup blocks and must not run on the main thread, hence
                    // the AsyncTask.
                    return AdvertisingIdClient.getAdvertisingIdInfo(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(AdvertisingIdClient.Info info) {
                super.onPostExecute(info);

                // Ensure we got the user's AAID
                if (info != null) {
                    // POST AAID as circulation event
                    getApi(getInstance()).postCirculate("AAID", Prefs.INSTANCE.getAuthToken(), info.getId()).enqueue(new BaseCallback<Void>() {
                        @Override
                        protected void handleResponse(Void response) {
                            console.log("Posted circulate data");
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * POST device register to the API.
     *
     * @param callback Callback.
     */
    public static void postDeviceRegister(BaseCallback<DeviceRegisterResult> callback) {
        // Create details string
        String deviceDetail = Utils.getDeviceName() + ":" + Build.VERSION.RELEASE;

        // Post request
        instance.api.postDeviceRegister(deviceDetail).enqueue(callback);
    }

    /**
     * POST push registration to the API with the current authentication token.
     *
     * @param instanceId Push registration ID.
     * @param callback Callback; null uses a default implementation.
     */
    public static void postPushRegistration(String instanceId, BaseCallback<Void> callback) {
        // Use default callback if none was given
        if (callback == null) {
            callback = new BaseCallback<Void>() {
                @Override
                protected void handleResponse(Void response) {
                    console.log("Posted push registration");
                }
            };
        }

        // Get the device ID
        String deviceId = Utils.getDeviceID();

        // Create push details string
        String pushDetails = Utils.getDeviceName() + " - " + Build.VERSION.RELEASE;

        instance.api.postPushRegistration(Prefs.INSTANCE.getAuthToken(), deviceId, pushDetails, instanceId).enqueue(callback);
    }

    /**
     * GSON serialize/de-serialize date from time string.
     */
    public static class GsonDateConverter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(API_DATE_FORMAT.format(date));
        }

        @Override
        public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            try {
                return API_DATE_FORMAT.parse(jsonElement.getAsString());
            } catch (ParseException e) {
                // An unparseable date becomes null instead of failing the whole response.
                return null;
            }
        }
    }
}
