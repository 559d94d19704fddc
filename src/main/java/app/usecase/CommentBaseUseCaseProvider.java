/*
 * Supplies MuteUserUseCase instances for injection. The four Providers are kept from construction;
 * each get() asks them for values in the order repository, dispatcher, error handler, logger,
 * casts the results and hands them to newInstance, so each call constructs a new MuteUserUseCase.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

public final class CommentBaseUseCaseProvider implements Factory {
    /**
     * Raw Provider types: the expected type is enforced only by the casts in get().
     */
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public CommentBaseUseCaseProvider(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static MuteUserUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new MuteUserUseCase(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    /**
     * Adds nothing to the constructor; it only forwards the four Providers.
     */
    public static CommentBaseUseCaseProvider create(Provider commentRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new CommentBaseUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public MuteUserUseCase get() {
        // A Provider of the wrong type throws ClassCastException here, before newInstance runs.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
