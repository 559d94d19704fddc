package app.usecase;

import I7.a_2;
import dagger.internal.Factory;
import dispatcher.CoroutineDispatcherProvider;
import error.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;

/**
 * Factory that builds a MuteUserUseCase from four held sources. Nothing is cached, so every get()
 * returns a new use case with freshly fetched dependencies.
 */
public final class CommentBaseUseCaseProvider implements Factory {
    private final a_2 commentRepositoryProvider;
    private final a_2 dispatcherProvider;
    private final a_2 errorHandlerProvider;
    private final a_2 owLoggerProvider;

    public CommentBaseUseCaseProvider(a_2 commentRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static MuteUserUseCase newInstance(CommentRepository commentRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new MuteUserUseCase(commentRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static CommentBaseUseCaseProvider create(a_2 commentRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        return new CommentBaseUseCaseProvider(commentRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public MuteUserUseCase get() {
        // Each source's get() runs on every call and its result is cast. A source wired to the
        // wrong type fails here with ClassCastException. The casts must follow newInstance's
        // parameter order.
        return newInstance((CommentRepository) this.commentRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
