/*
 * Dagger factory that builds GetConnectNetworksUseCase from a GetConfigUseCase plus a dispatcher
 * provider, an error handler and a logger. create only wraps the four providers. get() reads each
 * provider and forwards the values through newInstance to the constructor.
 */
package app.config.usecase;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

public final class CoordinatorFactory implements dagger.internal.Factory {
    /**
     * Must yield a GetConfigUseCase, because get() casts its value to that type.
     */
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    public CoordinatorFactory(javax.inject.Provider configProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static CoordinatorFactory create(javax.inject.Provider configProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new CoordinatorFactory(configProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static GetConnectNetworksUseCase newInstance(GetConfigUseCase getConfigUseCase, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new GetConnectNetworksUseCase(getConfigUseCase, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    @Override // javax.inject.Provider
    public GetConnectNetworksUseCase get() {
        // Returns a new use case on every call; the four providers are read in the constructor's
        // parameter order.
        return newInstance((GetConfigUseCase) this.configProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
