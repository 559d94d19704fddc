/*
 * Holds the recipes for the networking stack that the factories in this package call. Gson feeds
 * the converter factory. The interceptors and the converter feed an OkHttpClient, the client and
 * converter feed a Retrofit aimed at the base URL, and Retrofit creates the service interfaces.
 * The only state is the Android Context, which is used for MockInterceptor. Each provide method
 * builds new objects per call, so any sharing is up to the caller.
 */
package app.di.network;

import app.network.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import android.content.Context;
import app.network.AuthenticationInterceptor;
import app.network.EndpointOverrideInterceptor;
import app.network.ErrorMappingInterceptor;
import app.network.HeaderInterceptor;
import app.network.MockInterceptor;
import app.network.RequestLoggingInterceptor;
import app.network.SdkAvailabilityInterceptor;
import preferences.SharedPreferencesProvider;
import connectivity.ConnectivityMonitor;
import logging.OwLogger;
import com.google.gson.Gson;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule {

    /**
     * System property name that getBaseUrl reads to pick the API base.
     */
    public static final String BASE_URL_PROPERTY = "landazo.sdk.url";

    /**
     * Passed only to MockInterceptor. Kept for the module's lifetime.
     */
    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    /**
     * The SDK's API base, from the "landazo.sdk.url" setting (runs and tests point it at the
     * stand-in server on this machine).
     */
    private String getBaseUrl(SharedPreferencesProvider sharedPreferencesProvider) {
        // The property is read on each call, so a value set before a Retrofit is built applies to
        // it. Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends
        // in "/".
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8089/sdk/");
    }

    public EndpointOverrideInterceptor provideEndpointOverrideInterceptor(Gson gson) {
        return new EndpointOverrideInterceptor(gson);
    }

    public ErrorMappingInterceptor provideErrorHandlingInterceptor(
            ConnectivityMonitor connectivityMonitor, OwLogger owLogger
    ) {
        return new ErrorMappingInterceptor(connectivityMonitor, owLogger);
    }

    /**
     * A plain Gson with default settings. A new one is made on every call.
     */
    public Gson provideGson() {
        return new Gson();
    }

    public GsonConverterFactory provideConverterFactory(Gson gson) {
        // The converter parses response bodies and writes request bodies with the given Gson.
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        return gsonConverterFactory;
    }

    public OkHttpClient provideOkHttpClient(
            HttpLoggingInterceptor loggingInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            HeaderInterceptor headerInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor,
            MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor
    ) {
        // A connect timeout of 30 seconds; write and read timeouts are added at the end of the
        // chain.
        OkHttpClient.Builder connectTimeout = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added: header,
        // authentication, availability, error mapping, then request logging. Responses pass back
        // in reverse. RequestLoggingInterceptor therefore sees the request after the four before
        // it have changed it, and error mapping sees each response before the other three.
        // Reordering these lines changes what each interceptor observes.
        connectTimeout.addInterceptor(headerInterceptor);
        connectTimeout.addInterceptor(authenticationInterceptor);
        connectTimeout.addInterceptor(sdkAvailabilityInterceptor);
        connectTimeout.addInterceptor(errorHandlingInterceptor);
        // Built here rather than injected, so each client gets its own RequestLoggingInterceptor.
        connectTimeout.addInterceptor(new RequestLoggingInterceptor());
        // Write and read timeouts are also 30 seconds each. A call that stalls past any one of
        // these limits fails with an IOException.
        return connectTimeout.writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).build();
    }

    public OkHttpClient provideOkHttpClientAlt(
            HttpLoggingInterceptor loggingInterceptor,
            HeaderInterceptor headerInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor,
            MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor
    ) {
        // Builds the same interceptor chain and timeouts as provideOkHttpClient. Only the
        // parameter order differs: the header interceptor comes before error mapping here.
        OkHttpClient.Builder connectTimeout = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS);
        connectTimeout.addInterceptor(headerInterceptor);
        connectTimeout.addInterceptor(authenticationInterceptor);
        connectTimeout.addInterceptor(sdkAvailabilityInterceptor);
        connectTimeout.addInterceptor(errorHandlingInterceptor);
        connectTimeout.addInterceptor(new RequestLoggingInterceptor());
        return connectTimeout.writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).build();
    }

    public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level.NONE makes the interceptor log nothing.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    public MockInterceptor provideMockInterceptor() {
        // Passes the Context held by this module.
        return new MockInterceptor(context);
    }

    public Retrofit provideRetrofit(
            OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider
    ) {
        // Retrofit combines the base URL, the Gson converter and the given client. build() fails
        // if baseUrl is not set, so that call must stay. Every request then goes through the
        // client's interceptors.
        Retrofit build = new Retrofit.Builder()
                .baseUrl(getBaseUrl(sharedPreferencesProvider))
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
        return build;
    }

    public Retrofit provideRetrofitAlt(
            OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider
    ) {
        // Same construction as provideRetrofit, so both produce equally configured Retrofit
        // instances from their inputs.
        Retrofit build = new Retrofit.Builder()
                .baseUrl(getBaseUrl(sharedPreferencesProvider))
                .addConverterFactory(gsonConverterFactory)
                .client(okHttpClient)
                .build();
        return build;
    }

    /**
     * The SDK's Retrofit services (app.network.services), each created once by the component over
     * the one Retrofit instance.
     */
    public <T> T provideService(Retrofit retrofit, Class<T> service) {
        // Retrofit returns a proxy that implements the interface. It throws
        // IllegalArgumentException if service is not an interface.
        return retrofit.create(service);
    }
}
