/*
 * Builds an ActionCommentUseCase2 on demand from four injected providers, as a Dagger Factory. The
 * constructor and create only store the providers. get() pulls one value from each provider, left
 * to right, and passes them to the static createUseCase, so each get() call constructs a new use
 * case.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class ActionCommentUseCaseProvider implements Factory<ActionCommentUseCase2> {
    /**
     * Held unresolved: no provider is asked for a value until get() runs.
     */
    private final Provider<CommentRepository> commentRepositoryProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    public ActionCommentUseCaseProvider(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ActionCommentUseCaseProvider create(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new ActionCommentUseCaseProvider(
                commentRepositoryProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Usable without any Provider by code that already holds the four dependencies. The use case
     * constructor checks them for null, but only after calling dispatcher.io().
     */
    public static ActionCommentUseCase2 createUseCase(
            CommentRepository commentRepository,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new ActionCommentUseCase2(commentRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public ActionCommentUseCase2 get() {
        return createUseCase(
                commentRepositoryProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
