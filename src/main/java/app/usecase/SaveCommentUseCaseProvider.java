/*
 * Builds a SaveCommentUseCase from four injected providers, as a Dagger Factory. The constructor
 * and create only store the providers. get() resolves each of them, left to right, and passes the
 * values to the static createUseCase, which constructs a fresh use case on every call.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class SaveCommentUseCaseProvider implements Factory<SaveCommentUseCase> {
    /**
     * Stored unresolved, so creating the factory does not create a repository.
     */
    private final Provider<CommentRepository> commentRepositoryProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    public SaveCommentUseCaseProvider(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static SaveCommentUseCaseProvider create(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new SaveCommentUseCaseProvider(
                commentRepositoryProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Callable directly with ready dependencies. It performs no checks; the SaveCommentUseCase
     * constructor checks them for null after calling dispatcher.io().
     */
    public static SaveCommentUseCase createUseCase(
            CommentRepository commentRepository,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new SaveCommentUseCase(commentRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public SaveCommentUseCase get() {
        return createUseCase(
                commentRepositoryProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
