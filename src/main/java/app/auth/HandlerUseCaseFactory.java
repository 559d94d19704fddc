/*
 * Dagger factory for LoadUserUseCase, which needs the user and authorization repositories, a
 * dispatcher provider, an error handler and a logger. The Providers are stored untouched until
 * get(). get() resolves all five and passes them to newInstance, so every call yields a new use
 * case.
 */
package app.auth;

import app.comment.repository.AuthorizationRepository;
import app.comment.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class HandlerUseCaseFactory implements Factory {
    private final Provider authorizationRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;
    private final Provider userRepositoryProvider;

    /**
     * The user repository provider comes first and the authorization one second. Both are raw
     * Providers, so swapping them compiles and only fails at get() with ClassCastException.
     */
    public HandlerUseCaseFactory(Provider userRepositoryProvider, Provider authorizationRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static HandlerUseCaseFactory create(Provider userRepositoryProvider, Provider authorizationRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new HandlerUseCaseFactory(userRepositoryProvider, authorizationRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static LoadUserUseCase newInstance(UserRepository userRepository, AuthorizationRepository authorizationRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new LoadUserUseCase(userRepository, authorizationRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public LoadUserUseCase get() {
        // Each provider result is cast unchecked to the matching constructor parameter type.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (AuthorizationRepository) this.authorizationRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
