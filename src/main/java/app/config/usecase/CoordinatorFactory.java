package app.config.usecase;

import dispatcher.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.SdkLogger;

/**
 * Each get() builds a new GetConnectNetworksUseCase; nothing is cached.
 */
public final class CoordinatorFactory implements G7.g_2 {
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

    /**
     * Builds the use case straight from ready dependencies, bypassing the providers.
     */
    public static GetConnectNetworksUseCase newInstance(GetConfigUseCase getConfigUseCase, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, SdkLogger owLogger) {
        return new GetConnectNetworksUseCase(getConfigUseCase, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    @Override // I7.a_2
    public GetConnectNetworksUseCase get() {
        // configProvider is asked again on every call and must yield a GetConfigUseCase, or the
        // cast fails here.
        return newInstance((GetConfigUseCase) this.configProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (SdkLogger) this.owLoggerProvider.get());
    }
}
