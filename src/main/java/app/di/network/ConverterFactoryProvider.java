/*
 * Supplies the GsonConverterFactory that Retrofit uses to turn JSON bodies into objects. get()
 * takes a Gson from the provider and passes it to NetworkModule.provideConverterFactory, which
 * wraps it through GsonConverterFactory.create. No factory is cached here.
 */
package app.di.network;

import app.network.gson.GsonConverterFactory;
import com.google.gson.Gson;

public final class ConverterFactoryProvider implements dagger.internal.Factory<GsonConverterFactory> {
    private final NetworkModule module;

    private final javax.inject.Provider<Gson> gsonProvider;

    public ConverterFactoryProvider(NetworkModule module,
            javax.inject.Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        // The converter uses whichever Gson the provider returns at this call.
        return proxyProvideConverterFactory(module, gsonProvider.get());
    }

    public static ConverterFactoryProvider create(NetworkModule module,
            javax.inject.Provider<Gson> gsonProvider) {
        return new ConverterFactoryProvider(module, gsonProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides.
     */
    public static GsonConverterFactory proxyProvideConverterFactory(NetworkModule instance,
            Gson gson) {
        // Throws NullPointerException if the module yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(gson));
    }
}
