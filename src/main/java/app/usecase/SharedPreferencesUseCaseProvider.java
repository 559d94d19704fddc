/*
 * Supplies TypingUseCase instances for injection, using the same five kinds of dependency as the
 * thread preference use case: repository, preferences, dispatcher source, error handler and
 * logger. Providers are stored as given. Each get() resolves all five left to right, casts them
 * and calls newInstance, so a new TypingUseCase comes back from every call.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import preferences.SharedPreferencesProvider;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class SharedPreferencesUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;
    /**
     * Must yield a SharedPreferencesProvider; get() casts it and passes it as the second argument.
     */
    private final Provider sharedPreferencesProvider;

    /**
     * Arguments are positional and untyped, so their order has to match newInstance.
     */
    public SharedPreferencesUseCaseProvider(Provider commentRepositoryProvider, Provider sharedPreferencesProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static, so a caller holding the concrete dependencies can build the use case without
     * Providers.
     */
    public static TypingUseCase newInstance(CommentRepository commentRepository, SharedPreferencesProvider sharedPreferencesProvider, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new TypingUseCase(commentRepository, sharedPreferencesProvider, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static SharedPreferencesUseCaseProvider create(Provider commentRepositoryProvider, Provider sharedPreferencesProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new SharedPreferencesUseCaseProvider(commentRepositoryProvider, sharedPreferencesProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public TypingUseCase get() {
        // Values are not cached, so each call asks every Provider again.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (SharedPreferencesProvider) this.sharedPreferencesProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
