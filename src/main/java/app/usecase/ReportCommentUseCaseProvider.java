package app.usecase;

import I7.a_2;
import dagger.internal.Factory;
import dispatcher.CoroutineDispatcherProvider;
import error.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

/**
 * Factory for ReportCommentUseCase2. No caching takes place, so every get() yields a new use case
 * with freshly fetched dependencies.
 */
public final class ReportCommentUseCaseProvider implements Factory {
    private final a_2 commentRepositoryProvider;
    private final a_2 dispatcherProvider;
    private final a_2 errorHandlerProvider;
    private final a_2 owLoggerProvider;

    public ReportCommentUseCaseProvider(a_2 commentRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ReportCommentUseCase2 newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ReportCommentUseCase2(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static ReportCommentUseCaseProvider create(a_2 commentRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        return new ReportCommentUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ReportCommentUseCase2 get() {
        // Each source's result is cast to newInstance's parameter type in order. A source wired to
        // the wrong type throws ClassCastException on this call.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
