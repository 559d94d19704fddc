package app.usecase;

import I7.a_2;
import dagger.internal.Factory;
import dispatcher.CoroutineDispatcherProvider;
import error.ErrorHandler;
import logging.OwLogger;
import app.analytics.AnalyticEventTracker;
import app.comment.repository.CommentRepository;

/**
 * Factory for ReportCommentWithReasonUseCase. dependencyProvider must yield the
 * AnalyticEventTracker. Each get() creates a separate instance.
 */
public final class CommentWithDependencyUseCaseProvider implements Factory {
    private final a_2 commentRepositoryProvider;
    private final a_2 dependencyProvider;
    private final a_2 dispatcherProvider;
    private final a_2 errorHandlerProvider;
    private final a_2 owLoggerProvider;

    public CommentWithDependencyUseCaseProvider(a_2 commentRepositoryProvider, a_2 dependencyProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ReportCommentWithReasonUseCase newInstance(CommentRepository commentRepository, AnalyticEventTracker analyticEventTracker, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ReportCommentWithReasonUseCase(commentRepository, analyticEventTracker, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static CommentWithDependencyUseCaseProvider create(a_2 commentRepositoryProvider, a_2 dependencyProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        return new CommentWithDependencyUseCaseProvider(commentRepositoryProvider, dependencyProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ReportCommentWithReasonUseCase get() {
        // Each source is read on every call and cast to the type newInstance expects. A swapped
        // argument in create compiles and only surfaces here as ClassCastException.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (AnalyticEventTracker) this.dependencyProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
