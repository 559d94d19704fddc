/*
 * Supplies ReportCommentUseCase2 instances for injection. The four Providers are kept from
 * construction; each get() pulls one value from each, casts them to the repository, dispatcher,
 * error handler and logger types and hands them to newInstance. Every call therefore builds a
 * separate use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class ReportCommentUseCaseProvider implements Factory {
    /**
     * Untyped Provider, checked only by the cast in get().
     */
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public ReportCommentUseCaseProvider(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static route to the use case when the dependencies are already concrete.
     */
    public static ReportCommentUseCase2 newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ReportCommentUseCase2(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static ReportCommentUseCaseProvider create(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new ReportCommentUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ReportCommentUseCase2 get() {
        // Arguments are resolved left to right, one Provider call each.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
