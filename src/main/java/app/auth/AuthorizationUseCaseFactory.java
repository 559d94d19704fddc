/*
 * Dagger factory that builds an AuthorizationUseCase from four Providers stored at construction.
 * get() reads every provider at call time and passes the results to newInstance, so each get()
 * yields a new use case. newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package app.auth;

import app.comment.repository.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class AuthorizationUseCaseFactory implements Factory {
    private final Provider authorizationRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public AuthorizationUseCaseFactory(Provider authorizationRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static entry point that forwards the providers in the same order the constructor takes them.
     */
    public static AuthorizationUseCaseFactory create(Provider authorizationRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new AuthorizationUseCaseFactory(authorizationRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static AuthorizationUseCase newInstance(AuthorizationRepository authorizationRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new AuthorizationUseCase(authorizationRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public AuthorizationUseCase get() {
        // Provider results are cast unchecked, so a provider of the wrong type fails with
        // ClassCastException here, not at construction.
        return newInstance((AuthorizationRepository) this.authorizationRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
