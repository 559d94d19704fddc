package app.di.network;

import O8.K_2;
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

/**
 * Builds the HTTP stack and its parts. The Context is the only state held, and it is handed to the
 * mock interceptor.
 */
public final class NetworkModule {

    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    /**
     * Always returns the same fixed base URL, whatever provider is passed in.
     */
    private String getBaseUrl(SharedPreferencesProvider sharedPreferencesProvider) {
        return "https://mobile-gw.example/";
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
     * Creates a new default-configured Gson on each call.
     */
    public Gson provideGson() {
        return new Gson();
    }

    public P8.a_2 provideConverterFactory(Gson gson) {
        P8.a_2 gsonConverterFactory = P8.a_2.g(gson);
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
        // Connect, write and read timeouts are each 30 seconds.
        OkHttpClient.Builder connectTimeout = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they are added: headers,
        // authentication, SDK availability, error mapping, then request logging. The logger
        // therefore sees the request after the others have changed it, and the error mapper wraps
        // everything after it. Reordering changes what each interceptor sees.
        connectTimeout.addInterceptor(headerInterceptor);
        connectTimeout.addInterceptor(authenticationInterceptor);
        connectTimeout.addInterceptor(sdkAvailabilityInterceptor);
        connectTimeout.addInterceptor(errorHandlingInterceptor);
        connectTimeout.addInterceptor(new RequestLoggingInterceptor());
        return connectTimeout.writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS).build();
    }

    /**
     * Takes the header interceptor before the error mapper in its parameter list. It still adds
     * the interceptors in the same order, with the same 30-second timeouts, as
     * provideOkHttpClient.
     */
    public OkHttpClient provideOkHttpClientAlt(
            HttpLoggingInterceptor loggingInterceptor,
            HeaderInterceptor headerInterceptor,
            ErrorMappingInterceptor errorHandlingInterceptor,
            AuthenticationInterceptor authenticationInterceptor,
            SdkAvailabilityInterceptor sdkAvailabilityInterceptor,
            MockInterceptor mockInterceptor,
            EndpointOverrideInterceptor endpointOverrideInterceptor
    ) {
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
        // Level NONE makes this interceptor log nothing.
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    public MockInterceptor provideMockInterceptor() {
        return new MockInterceptor(context);
    }

    /**
     * Combines the client and converter passed in with the fixed base URL from getBaseUrl.
     */
    public K_2 provideRetrofit(
            OkHttpClient okHttpClient,
            P8.a_2 gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider
    ) {
        K_2 build = new K_2.b_2()
                .b(getBaseUrl(sharedPreferencesProvider))
                .a(gsonConverterFactory)
                .f(okHttpClient)
                .d();
        return build;
    }

    /**
     * Same build as provideRetrofit. The result differs only in which client and converter the
     * graph passes in.
     */
    public K_2 provideRetrofitAlt(
            OkHttpClient okHttpClient,
            P8.a_2 gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider
    ) {
        K_2 build = new K_2.b_2()
                .b(getBaseUrl(sharedPreferencesProvider))
                .a(gsonConverterFactory)
                .f(okHttpClient)
                .d();
        return build;
    }
}
