/*
 * Dagger factory for SearchCommentsUseCase that stores four providers and, on every get(), reads
 * the comment repository, dispatcher provider, error handler and logger in order, casts them and
 * returns a new use case; no instance is reused. create and newInstance are static shortcuts for
 * the same construction.
 */
package social;

import app.comment.repository.CommentRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import dagger.internal.Factory;

public final class SearchCommentsUseCaseFactory implements Factory {
    private final javax.inject.Provider commentRepositoryProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider owLoggerProvider;

    /**
     * Providers bind by position; since they are raw, swapping two still compiles and only fails
     * with ClassCastException when get() runs.
     */
    public SearchCommentsUseCaseFactory(javax.inject.Provider commentRepositoryProvider, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = provider;
        this.errorHandlerProvider = provider2;
        this.owLoggerProvider = provider3;
    }

    public static SearchCommentsUseCaseFactory create(javax.inject.Provider commentRepositoryProvider, javax.inject.Provider dispatcherProvider, javax.inject.Provider errorHandlerProvider, javax.inject.Provider owLoggerProvider) {
        return new SearchCommentsUseCaseFactory(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    public static SearchCommentsUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        return new SearchCommentsUseCase(commentRepository, dispatcher, errorHandler, owLogger);
    }

    @Override // dagger.internal.Factory
    public SearchCommentsUseCase get() {
        // A null instance from a provider fails the use case constructor, the dispatcher one at
        // dispatcher.io().
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
