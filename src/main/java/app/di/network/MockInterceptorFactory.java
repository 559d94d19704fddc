/*
 * Supplies MockInterceptor instances by delegating to NetworkModule.provideMockInterceptor. That
 * method builds a new interceptor around the Context the module was given.
 */
package app.di.network;

import app.network.MockInterceptor;

public final class MockInterceptorFactory implements dagger.internal.Factory<MockInterceptor> {
    private final NetworkModule module;

    public MockInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public MockInterceptor get() {
        // No instance is kept between calls.
        return proxyProvideMockInterceptor(module);
    }

    public static MockInterceptorFactory create(NetworkModule module) {
        return new MockInterceptorFactory(module);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides.
     */
    public static MockInterceptor proxyProvideMockInterceptor(NetworkModule instance) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMockInterceptor());
    }
}
