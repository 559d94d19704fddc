/*
 * Supplies SaveThreadPreferenceUseCase instances for injection from five Providers. The
 * constructor and create only store them. Each get() resolves the repository, preferences,
 * dispatcher, error handler and logger Providers in that order, casts the values and calls
 * newInstance, so every call builds a new use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class SaveThreadPreferenceUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;
    /**
     * Yields the SharedPreferencesProvider, the second argument to newInstance.
     */
    private final Provider sharedPreferencesProvider;

    /**
     * Parameter order must match newInstance; the Providers are raw, so a swap shows up only as a
     * ClassCastException at get().
     */
    public SaveThreadPreferenceUseCaseProvider(Provider commentRepositoryProvider, Provider sharedPreferencesProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static SaveThreadPreferenceUseCase newInstance(CommentRepository commentRepository, SharedPreferencesProvider sharedPreferencesProvider, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new SaveThreadPreferenceUseCase(commentRepository, sharedPreferencesProvider, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    /**
     * Forwards its five Providers to the constructor without change.
     */
    public static SaveThreadPreferenceUseCaseProvider create(Provider commentRepositoryProvider, Provider sharedPreferencesProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new SaveThreadPreferenceUseCaseProvider(commentRepositoryProvider, sharedPreferencesProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public SaveThreadPreferenceUseCase get() {
        // The first cast that fails stops the call before the use case is built.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (SharedPreferencesProvider) this.sharedPreferencesProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
