/*
 * Builds AuthenticationInterceptor instances from three raw providers. get reads clientProvider
 * and loggerProvider at once but wraps cacheProvider in a dagger Lazy. The three values then go
 * through newInstance into the constructor in that order.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import dagger.Lazy;
import javax.inject.Provider;
import preferences.SharedPreferencesProvider;
import logging.OwLogger;

/**
 * Creates AuthenticationInterceptor instances from their providers.
 */
public final class NetworkRepositoryFactory implements Factory<AuthenticationInterceptor> {
    private final Provider clientProvider;
    private final Provider cacheProvider;
    private final Provider loggerProvider;

    public NetworkRepositoryFactory(Provider clientProvider, Provider cacheProvider, Provider loggerProvider) {
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
    }

    public static NetworkRepositoryFactory create(Provider clientProvider, Provider cacheProvider, Provider loggerProvider) {
        return new NetworkRepositoryFactory(clientProvider, cacheProvider, loggerProvider);
    }

    public static AuthenticationInterceptor newInstance(SharedPreferencesProvider sharedPreferencesProvider, Lazy lazy, OwLogger owLogger) {
        return new AuthenticationInterceptor(sharedPreferencesProvider, lazy, owLogger);
    }

    @Override
    public AuthenticationInterceptor get() {
        // clientProvider must yield a SharedPreferencesProvider and loggerProvider an OwLogger.
        // cacheProvider is only resolved when the interceptor first uses its Lazy, and that Lazy
        // reuses the same value from then on.
        return newInstance((SharedPreferencesProvider) this.clientProvider.get(), DoubleCheck.lazy(this.cacheProvider), (OwLogger) this.loggerProvider.get());
    }
}
