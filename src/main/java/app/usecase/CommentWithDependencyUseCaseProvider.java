/*
 * Supplies ReportCommentWithReasonUseCase instances for injection from five Providers. Beyond the
 * repository, dispatcher, error handler and logger, this factory also supplies an
 * AnalyticEventTracker as the second constructor argument. Each get() resolves all five Providers,
 * casts the values and calls newInstance, so every call builds a new use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.analytics.AnalyticEventTracker;
import app.comment.repository.CommentRepository;

public final class CommentWithDependencyUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    /**
     * Must yield an AnalyticEventTracker; it fills the second slot of newInstance.
     */
    private final Provider dependencyProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    /**
     * Parameter order matches newInstance, and since the Providers are untyped, swapping two
     * arguments compiles but breaks only at get().
     */
    public CommentWithDependencyUseCaseProvider(Provider commentRepositoryProvider, Provider dependencyProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ReportCommentWithReasonUseCase newInstance(CommentRepository commentRepository, AnalyticEventTracker analyticEventTracker, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ReportCommentWithReasonUseCase(commentRepository, analyticEventTracker, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    /**
     * Only forwards its five arguments to the constructor, in the same order.
     */
    public static CommentWithDependencyUseCaseProvider create(Provider commentRepositoryProvider, Provider dependencyProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new CommentWithDependencyUseCaseProvider(commentRepositoryProvider, dependencyProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ReportCommentWithReasonUseCase get() {
        // The casts run in argument order, so a mistyped Provider is reported at the first
        // position that fails.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (AnalyticEventTracker) this.dependencyProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
