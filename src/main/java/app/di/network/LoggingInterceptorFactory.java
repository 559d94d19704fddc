/*
 * Supplies HttpLoggingInterceptor instances by delegating to
 * NetworkModule.provideLoggingInterceptor. That method builds each interceptor at Level.NONE, so
 * anything taken from here logs nothing until its level is changed.
 */
package app.di.network;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // Nothing is cached, so each call yields a new interceptor.
        return proxyProvideLoggingInterceptor(module);
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }

    /**
     * Static form usable without a factory instance. The module result is passed through Preconditions.checkNotNullFromProvides.
     */
    public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(NetworkModule instance) {
        // Throws NullPointerException on a null module result.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
    }
}
