/*
 * Dagger factory for LoginUseCase. The four Providers are stored at construction and resolved on
 * every get(), which passes the SDK manager, dispatcher provider, error handler and logger to
 * newInstance, so each call yields a new use case.
 */
package app.auth;

import app.res.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class LoginUseCaseFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;
    private final Provider sdkManagerProvider;

    public LoginUseCaseFactory(Provider sdkManagerProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.sdkManagerProvider = sdkManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static LoginUseCaseFactory create(Provider sdkManagerProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new LoginUseCaseFactory(sdkManagerProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static LoginUseCase newInstance(SdkManager sdkManager, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new LoginUseCase(sdkManager, dispatcher, errorHandler, owLogger);
    }

    @Override
    public LoginUseCase get() {
        // The casts are unchecked, so a provider of the wrong type fails with ClassCastException
        // here.
        return newInstance((SdkManager) this.sdkManagerProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
