/*
 * Builds SdkAvailabilityInterceptor instances from two raw providers. get wraps loggerProvider in
 * a dagger Lazy and reads dispatcherProvider at once. Both values are then handed to newInstance,
 * which calls the constructor.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import logging.OwLogger;

/**
 * Creates SdkAvailabilityInterceptor instances from their providers.
 */
public final class LoggerFactory implements Factory<SdkAvailabilityInterceptor> {
    private final Provider loggerProvider;
    private final Provider dispatcherProvider;

    public LoggerFactory(Provider loggerProvider, Provider dispatcherProvider) {
        this.loggerProvider = loggerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static LoggerFactory create(Provider loggerProvider, Provider dispatcherProvider) {
        return new LoggerFactory(loggerProvider, dispatcherProvider);
    }

    public static SdkAvailabilityInterceptor newInstance(dagger.Lazy lazy, OwLogger owLogger) {
        return new SdkAvailabilityInterceptor(lazy, owLogger);
    }

    @Override
    public SdkAvailabilityInterceptor get() {
        // DoubleCheck.lazy defers loggerProvider until the interceptor first asks for its value,
        // and that Lazy then keeps the same instance. dispatcherProvider is read immediately and
        // must yield an OwLogger.
        return newInstance(DoubleCheck.lazy(this.loggerProvider), (OwLogger) this.dispatcherProvider.get());
    }
}
