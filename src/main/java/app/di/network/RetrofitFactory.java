/*
 * Supplies a Retrofit through NetworkModule.provideRetrofit. get() resolves the OkHttpClient,
 * GsonConverterFactory and SharedPreferencesProvider providers in that order and hands them to the
 * module. The module builds a Retrofit on the base URL chosen by getBaseUrl, with the Gson
 * converter and the given client. No instance is kept, so each get() produces a new Retrofit.
 */
package app.di.network;

import app.network.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import preferences.SharedPreferencesProvider;
import okhttp3.OkHttpClient;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Supplies the client whose interceptors and timeouts every call made through this Retrofit
     * will use.
     */
    private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

    private final javax.inject.Provider<GsonConverterFactory> converterFactoryProvider;

    /**
     * Forwarded to the module's getBaseUrl call.
     */
    private final javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider;

    public RetrofitFactory(NetworkModule module,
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
        // The three providers are read here in the module method's argument order.
        return proxyProvideRetrofit(module, okHttpClientProvider.get(), converterFactoryProvider.get(), sharedPreferencesProvider.get());
    }

    public static RetrofitFactory create(NetworkModule module,
            javax.inject.Provider<OkHttpClient> okHttpClientProvider,
            javax.inject.Provider<GsonConverterFactory> converterFactoryProvider,
            javax.inject.Provider<SharedPreferencesProvider> sharedPreferencesProvider) {
        return new RetrofitFactory(module, okHttpClientProvider, converterFactoryProvider, sharedPreferencesProvider);
    }

    /**
     * Static form taking the three inputs directly, without providers.
     */
    public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
            GsonConverterFactory gsonConverterFactory,
            SharedPreferencesProvider sharedPreferencesProvider) {
        // Throws NullPointerException if provideRetrofit returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, gsonConverterFactory, sharedPreferencesProvider));
    }
}
