package app.di.network;

import com.google.gson.Gson;

/**
 * Supplies the converter factory built from the Gson provider. It stores no result, so each get()
 * asks for Gson again.
 */
public final class ConverterFactoryProvider implements G7.g_2<P8.a_2> {
    private final NetworkModule module;

    private final I7.a_2<Gson> gsonProvider;

    public ConverterFactoryProvider(NetworkModule module,
            I7.a_2<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public P8.a_2 get() {
        return proxyProvideConverterFactory(module, gsonProvider.get());
    }

    public static ConverterFactoryProvider create(NetworkModule module,
            I7.a_2<Gson> gsonProvider) {
        return new ConverterFactoryProvider(module, gsonProvider);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d.
     */
    public static P8.a_2 proxyProvideConverterFactory(NetworkModule instance,
            Gson gson) {
        return G7.f_2.d(instance.provideConverterFactory(gson));
    }
}
