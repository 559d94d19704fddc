/*
 * Builds an ActionCommentUseCase from four injected providers, as a Dagger Factory. The result is
 * ActionCommentUseCase, not the ActionCommentUseCase2 returned by ActionCommentUseCaseProvider.
 * The constructor and create only store the providers. get() resolves each provider and passes the
 * values through createUseCase, producing a new instance on every call.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class CommentUseCaseProvider implements Factory<ActionCommentUseCase> {
    /**
     * No provider here is queried until get() runs, so building the factory never builds a
     * repository.
     */
    private final Provider<CommentRepository> commentRepositoryProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    public CommentUseCaseProvider(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static CommentUseCaseProvider create(
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        return new CommentUseCaseProvider(
                commentRepositoryProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Hands the four values positionally to the ActionCommentUseCase constructor and does no
     * caching or checking itself.
     */
    public static ActionCommentUseCase createUseCase(
            CommentRepository commentRepository,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new ActionCommentUseCase(commentRepository, dispatcher, errorHandler, owLogger);
    }

    @Override
    public ActionCommentUseCase get() {
        return createUseCase(
                commentRepositoryProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
