/*
 * Supplies ReportCommentUseCase instances for injection from five Providers: the repository, an
 * AnalyticEventTracker, the dispatcher source, the error handler and the logger. create and the
 * constructor only store them. Each get() resolves every Provider, casts the values and passes
 * them to newInstance, so every call builds a fresh ReportCommentUseCase.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.analytics.AnalyticEventTracker;
import app.comment.repository.CommentRepository;

public final class CommentWithPreferencesUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    /**
     * Holds the AnalyticEventTracker source; get() casts its value to that type.
     */
    private final Provider dependencyProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    /**
     * Arguments are positional and untyped, so their order must follow newInstance or get() fails
     * with ClassCastException.
     */
    public CommentWithPreferencesUseCaseProvider(Provider commentRepositoryProvider, Provider dependencyProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static, so a caller with concrete dependencies can construct the use case directly.
     */
    public static ReportCommentUseCase newInstance(CommentRepository commentRepository, AnalyticEventTracker analyticEventTracker, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ReportCommentUseCase(commentRepository, analyticEventTracker, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static CommentWithPreferencesUseCaseProvider create(Provider commentRepositoryProvider, Provider dependencyProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new CommentWithPreferencesUseCaseProvider(commentRepositoryProvider, dependencyProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ReportCommentUseCase get() {
        // Providers are resolved left to right, one value each per call.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (AnalyticEventTracker) this.dependencyProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
