/*
 * Supplies DeleteCommentsUseCase instances for injection. The four Providers are stored as given,
 * and every get() draws one value from each, casts it and hands the set to newInstance. No
 * instance is cached, so each call returns a newly built use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class DeleteCommentsUseCaseProvider implements Factory {
    /**
     * Raw Provider: the CommentRepository type is checked only by the cast in get().
     */
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public DeleteCommentsUseCaseProvider(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static shortcut that builds the use case from concrete dependencies without Providers.
     */
    public static DeleteCommentsUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new DeleteCommentsUseCase(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static DeleteCommentsUseCaseProvider create(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new DeleteCommentsUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public DeleteCommentsUseCase get() {
        // Providers are asked in argument order, repository first and logger last.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
