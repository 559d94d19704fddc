/*
 * Builds a DeleteCommentUseCase from four injected providers, as a Dagger Factory. The constructor
 * and create only store the providers. get() resolves each of them, left to right, and hands the
 * values to the static createUseCase, which constructs a new use case on every call.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class DeleteCommentUseCaseProvider implements Factory<DeleteCommentUseCase> {
    /**
     * Stored unresolved. No repository is obtained until get() runs.
     */
    private final Provider<CommentRepository> commentRepositoryProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    public DeleteCommentUseCaseProvider(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static DeleteCommentUseCaseProvider create(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new DeleteCommentUseCaseProvider(
                commentRepositoryProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Callable directly by code that already holds the four dependencies. It adds no checks; the
     * DeleteCommentUseCase constructor does the null checking.
     */
    public static DeleteCommentUseCase createUseCase(
            CommentRepository commentRepository,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new DeleteCommentUseCase(commentRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public DeleteCommentUseCase get() {
        return createUseCase(
                commentRepositoryProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
