/*
 * Dagger factory for SocialConnectUrlUseCase. It keeps five Providers (preferences, AppInfo,
 * dispatcher provider, error handler, logger) and resolves all of them on every get(), so each
 * call builds a new use case through newInstance.
 */
package app.auth;

import app.realtime.AppInfo;

import preferences.SharedPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class SocialConnectUrlUseCaseFactory implements Factory {
    private final Provider dispatcherField;
    private final Provider errorHandlerField;
    private final Provider owLoggerField;
    private final Provider resourceProviderField;
    private final Provider sharedPreferencesProviderField;

    /**
     * Argument order is preferences first, then AppInfo. Both are raw Providers, so a swap
     * compiles and only fails with ClassCastException in get().
     */
    public SocialConnectUrlUseCaseFactory(Provider sharedPreferencesProviderField, Provider resourceProviderField, Provider dispatcherField, Provider errorHandlerField, Provider owLoggerField) {
        this.sharedPreferencesProviderField = sharedPreferencesProviderField;
        this.resourceProviderField = resourceProviderField;
        this.dispatcherField = dispatcherField;
        this.errorHandlerField = errorHandlerField;
        this.owLoggerField = owLoggerField;
    }

    public static SocialConnectUrlUseCaseFactory create(Provider sharedPreferencesProviderField, Provider resourceProviderField, Provider dispatcherField, Provider errorHandlerField, Provider owLoggerField) {
        return new SocialConnectUrlUseCaseFactory(sharedPreferencesProviderField, resourceProviderField, dispatcherField, errorHandlerField, owLoggerField);
    }

    public static SocialConnectUrlUseCase newInstance(SharedPreferencesProvider sharedPreferencesProvider, AppInfo resourceProvider, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new SocialConnectUrlUseCase(sharedPreferencesProvider, resourceProvider, dispatcher, errorHandler, owLogger);
    }

    @Override
    public SocialConnectUrlUseCase get() {
        // Providers are resolved and cast on each call. A provider that throws makes get() throw
        // before any use case exists.
        return newInstance((SharedPreferencesProvider) this.sharedPreferencesProviderField.get(), (AppInfo) this.resourceProviderField.get(), (CoroutineDispatcherProvider) this.dispatcherField.get(), (ErrorHandler) this.errorHandlerField.get(), (OwLogger) this.owLoggerField.get());
    }
}
