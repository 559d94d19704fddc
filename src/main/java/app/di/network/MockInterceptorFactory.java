package app.di.network;

import app.network.MockInterceptor;

/**
 * Supplies the mock interceptor, which the module builds from its own Context. No provider is
 * needed, and each get() builds a new one.
 */
public final class MockInterceptorFactory implements G7.g_2<MockInterceptor> {
    private final NetworkModule module;

    public MockInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public MockInterceptor get() {
        return proxyProvideMockInterceptor(module);
    }

    public static MockInterceptorFactory create(NetworkModule module) {
        return new MockInterceptorFactory(module);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through G7.f_2.d.
     */
    public static MockInterceptor proxyProvideMockInterceptor(NetworkModule instance) {
        return G7.f_2.d(instance.provideMockInterceptor());
    }
}
