package app.di.network;

import app.network.EndpointOverrideInterceptor;
import com.google.gson.Gson;

/**
 * Supplies the endpoint override interceptor built from the Gson provider. Nothing is cached, so
 * each get() asks for Gson again and builds anew.
 */
public final class EndpointOverrideInterceptorFactory implements G7.g_2<EndpointOverrideInterceptor> {
    private final NetworkModule module;

    private final I7.a_2<Gson> gsonProvider;

    public EndpointOverrideInterceptorFactory(NetworkModule module,
            I7.a_2<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public EndpointOverrideInterceptor get() {
        return proxyProvideEndpointOverrideInterceptor(module, gsonProvider.get());
    }

    public static EndpointOverrideInterceptorFactory create(NetworkModule module,
            I7.a_2<Gson> gsonProvider) {
        return new EndpointOverrideInterceptorFactory(module, gsonProvider);
    }

    /**
     * Static form usable without a factory instance. The value from the module is passed through
     * G7.f_2.d before it is returned.
     */
    public static EndpointOverrideInterceptor proxyProvideEndpointOverrideInterceptor(
            NetworkModule instance, Gson gson) {
        return G7.f_2.d(instance.provideEndpointOverrideInterceptor(gson));
    }
}
