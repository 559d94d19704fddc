/*
 * Builds CloudinaryLoginUseCase objects for dependency injection from four Providers stored at
 * construction. create and the constructor only keep them; each get() pulls one value from every
 * Provider, casts it and passes the set to newInstance, which calls the use case constructor, so
 * every get() yields a new use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class CloudinaryLoginUseCaseProvider implements Factory {
    /**
     * The Providers are raw types, so a binding of the wrong type still compiles and only fails at
     * get() with a ClassCastException.
     */
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public CloudinaryLoginUseCaseProvider(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static, so a caller that already holds the four dependencies can build the use case without
     * any Provider.
     */
    public static CloudinaryLoginUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new CloudinaryLoginUseCase(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static CloudinaryLoginUseCaseProvider create(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new CloudinaryLoginUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public CloudinaryLoginUseCase get() {
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
