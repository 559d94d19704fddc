package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

/**
 * Factory for RankCommentUseCase. Nothing is cached, so each get() builds a new instance and
 * fetches all four dependencies again.
 */
public final class RankCommentUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public RankCommentUseCaseProvider(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static RankCommentUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new RankCommentUseCase(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static RankCommentUseCaseProvider create(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new RankCommentUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public RankCommentUseCase get() {
        // A source that yields the wrong type throws ClassCastException here rather than at wiring
        // time. The cast order must match newInstance's parameters.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
