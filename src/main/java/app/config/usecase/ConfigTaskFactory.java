/*
 * Dagger factory that produces GetConfigUseCase instances from seven providers. create only stores
 * the providers, and no value is fetched until get() runs. get() then pulls one value from each
 * provider, casts it and hands all seven to newInstance, which passes them to the constructor in
 * the same order.
 */
package app.config.usecase;

import app.comment.repository.ConfigRepository;
import app.comment.repository.SdkStateRepository;

import social.FetchPostUseCase;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

public final class ConfigTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider configRepositoryProvider;
    private final javax.inject.Provider sdkStateRepositoryProvider;
    /**
     * Yields the FetchPostUseCase that newInstance receives as its getUserUseCase argument.
     */
    private final javax.inject.Provider fetcherProvider;
    /**
     * Yields the SharedPreferencesProvider, which goes to the constructor in fourth position.
     */
    private final javax.inject.Provider dataSourceProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    public ConfigTaskFactory(javax.inject.Provider configRepositoryProvider, javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider fetcherProvider, javax.inject.Provider dataSourceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.sdkStateRepositoryProvider = sdkStateRepositoryProvider;
        this.fetcherProvider = fetcherProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ConfigTaskFactory create(javax.inject.Provider configRepositoryProvider, javax.inject.Provider sdkStateRepositoryProvider, javax.inject.Provider fetcherProvider, javax.inject.Provider dataSourceProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new ConfigTaskFactory(configRepositoryProvider, sdkStateRepositoryProvider, fetcherProvider, dataSourceProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    /**
     * The argument order matches the GetConfigUseCase constructor, so providers passed to create
     * in the wrong order only fail later, at the casts in get().
     */
    public static GetConfigUseCase newInstance(ConfigRepository configRepository, SdkStateRepository sdkStateRepository, FetchPostUseCase getUserUseCase, SharedPreferencesProvider sharedPreferencesProvider, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new GetConfigUseCase(configRepository, sdkStateRepository, getUserUseCase, sharedPreferencesProvider, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    @Override
    public GetConfigUseCase get() {
        // Reads each provider once per call and builds a new use case every time; a provider that
        // yields an object of another type throws ClassCastException here.
        return newInstance((ConfigRepository) this.configRepositoryProvider.get(), (SdkStateRepository) this.sdkStateRepositoryProvider.get(), (FetchPostUseCase) this.fetcherProvider.get(), (SharedPreferencesProvider) this.dataSourceProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
