/*
 * Supplies EndpointOverrideInterceptor instances to the dependency graph. get() takes a Gson from
 * the provider and passes it to NetworkModule.provideEndpointOverrideInterceptor, which constructs
 * a new interceptor around it. The factory stores nothing between calls.
 */
package app.di.network;

import app.network.EndpointOverrideInterceptor;
import com.google.gson.Gson;

public final class EndpointOverrideInterceptorFactory implements dagger.internal.Factory<EndpointOverrideInterceptor> {
    private final NetworkModule module;

    private final javax.inject.Provider<Gson> gsonProvider;

    public EndpointOverrideInterceptorFactory(NetworkModule module,
            javax.inject.Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public EndpointOverrideInterceptor get() {
        // The provider is read on every call, so the interceptor is built with the current Gson.
        return proxyProvideEndpointOverrideInterceptor(module, gsonProvider.get());
    }

    public static EndpointOverrideInterceptorFactory create(NetworkModule module,
            javax.inject.Provider<Gson> gsonProvider) {
        return new EndpointOverrideInterceptorFactory(module, gsonProvider);
    }

    /**
     * Static form usable without a factory instance. The value from the module is passed through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static EndpointOverrideInterceptor proxyProvideEndpointOverrideInterceptor(
            NetworkModule instance, Gson gson) {
        // A null from the module makes this throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEndpointOverrideInterceptor(gson));
    }
}
