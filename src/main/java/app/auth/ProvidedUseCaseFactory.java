/*
 * Dagger factory for CleanupPostSessionUseCase, built from the authorization repository, a
 * LogoutUseCase, a dispatcher provider, an error handler and a logger. The LogoutUseCase comes
 * from its own provider, so it is whatever that provider hands out when get() runs. Each get()
 * resolves all five providers and builds a new use case through newInstance.
 */
package app.auth;

import app.comment.repository.AuthorizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class ProvidedUseCaseFactory implements Factory {
    private final Provider authorizationRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider logoutUseCaseProvider;
    private final Provider owLoggerProvider;

    /**
     * create() and callers must keep this parameter order, repository first and logout use case
     * second. All arguments are raw Providers, so a swap only fails later in get().
     */
    public ProvidedUseCaseFactory(Provider authorizationRepositoryProvider, Provider logoutUseCaseProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ProvidedUseCaseFactory create(Provider authorizationRepositoryProvider, Provider logoutUseCaseProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new ProvidedUseCaseFactory(authorizationRepositoryProvider, logoutUseCaseProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static CleanupPostSessionUseCase newInstance(AuthorizationRepository authorizationRepository, LogoutUseCase logoutUseCase, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new CleanupPostSessionUseCase(authorizationRepository, logoutUseCase, dispatcher, errorHandler, owLogger);
    }

    @Override
    public CleanupPostSessionUseCase get() {
        // The casts are unchecked and fail with ClassCastException if a provider yields the wrong
        // type.
        return newInstance((AuthorizationRepository) this.authorizationRepositoryProvider.get(), (LogoutUseCase) this.logoutUseCaseProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
