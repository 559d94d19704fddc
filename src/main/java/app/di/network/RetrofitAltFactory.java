/*
 * Supplies a Retrofit through NetworkModule.provideRetrofitAlt. get() reads three providers in
 * turn: the OkHttpClient, the GsonConverterFactory and the SharedPreferencesProvider. It passes
 * them to the module, which builds a new Retrofit on the base URL from getBaseUrl. Nothing is
 * cached, so each get() gives a new Retrofit. If the client provider also builds afresh, a new
 * client comes with it.
 */
package app.di.network;

import app.network.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import preferences.SharedPreferencesProvider;
import okhttp3.OkHttpClient;

public final class RetrofitAltFactory implements dagger.internal.Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Whatever client this returns carries the interceptor chain and timeouts of the Retrofit
     * being built.
     */
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private final javax.inject.Provider<GsonConverterFactory> converterFactoryProvider;

    /**
     * Passed through to the module's getBaseUrl call.
     */
    private final javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    public RetrofitAltFactory(NetworkModule module,
            javax.inject.Provider<OkHttpClient> okHttpClientProvider,
            javax.inject.Provider<GsonConverterFactory> converterFactoryProvider,
            javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public Retrofit get() {
        // The client, converter and preferences are resolved in that order, matching the module
        // method's parameters.
        return proxyProvideRetrofitAlt(module, okHttpClientProvider.get(), converterFactoryProvider.get(), sharedPreferencesProvider.get());
    }

    public static RetrofitAltFactory create(NetworkModule module,
            javax.inject.Provider<OkHttpClient> okHttpClientProvider,
            javax.inject.Provider<GsonConverterFactory> converterFactoryProvider,
            javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new RetrofitAltFactory(module, okHttpClientProvider, converterFactoryProvider, sharedPreferencesProvider);
    }

    /**
     * Static form for callers that already hold the three inputs.
     */
    public static Retrofit proxyProvideRetrofitAlt(NetworkModule instance,
            OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitAlt(okHttpClient, gsonConverterFactory, sharedPreferencesProvider));
    }
}
