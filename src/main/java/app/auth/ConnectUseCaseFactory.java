/*
 * Dagger factory that assembles a LogoutUseCase from eight dependencies: shared preferences, the
 * authorization, user, notifications and analytics repositories, a dispatcher provider, an error
 * handler and a logger. The constructor and create() only store the Providers, and nothing is
 * resolved until get(). get() reads each provider once and hands the values to newInstance in the
 * order the LogoutUseCase constructor takes them, so each get() returns a new LogoutUseCase.
 */
package app.auth;

import app.comment.repository.AnalyticsRepository;
import app.comment.repository.AuthorizationRepository;
import app.comment.repository.NotificationsRepository;
import app.comment.repository.UserRepository;

import preferences.SharedPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

public final class ConnectUseCaseFactory implements Factory {
    /**
     * Fields are declared alphabetically but filled in constructor parameter order. Callers of the
     * constructor and create() must keep that parameter order: every argument is a raw Provider,
     * so a swap compiles and only fails with ClassCastException in get().
     */
    private final Provider analyticsRepositoryProvider;
    private final Provider authorizationRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider notificationsRepositoryProvider;
    private final Provider owLoggerProvider;
    private final Provider sharedPreferencesProvider;
    private final Provider userRepositoryProvider;

    public ConnectUseCaseFactory(Provider sharedPreferencesProvider, Provider authorizationRepositoryProvider, Provider userRepositoryProvider, Provider notificationsRepositoryProvider, Provider analyticsRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.authorizationRepositoryProvider = authorizationRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ConnectUseCaseFactory create(Provider sharedPreferencesProvider, Provider authorizationRepositoryProvider, Provider userRepositoryProvider, Provider notificationsRepositoryProvider, Provider analyticsRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new ConnectUseCaseFactory(sharedPreferencesProvider, authorizationRepositoryProvider, userRepositoryProvider, notificationsRepositoryProvider, analyticsRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    /**
     * Builds the use case directly from already resolved dependencies, with no providers involved.
     */
    public static LogoutUseCase newInstance(SharedPreferencesProvider sharedPreferencesProvider, AuthorizationRepository authorizationRepository, UserRepository userRepository, NotificationsRepository notificationsRepository, AnalyticsRepository analyticsRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new LogoutUseCase(sharedPreferencesProvider, authorizationRepository, userRepository, notificationsRepository, analyticsRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public LogoutUseCase get() {
        // Providers are read in parameter order, with one get() each per call, and each result is
        // cast unchecked.
        return newInstance((SharedPreferencesProvider) this.sharedPreferencesProvider.get(), (AuthorizationRepository) this.authorizationRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (NotificationsRepository) this.notificationsRepositoryProvider.get(), (AnalyticsRepository) this.analyticsRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
