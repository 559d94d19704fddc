package app.usecase;

import I7.a_2;
import dagger.internal.Factory;
import dispatcher.CoroutineDispatcherProvider;
import error.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;
import app.comment.repository.ConversationRepository;
import app.comment.repository.UserRepository;

/**
 * Factory for RealtimeDataUseCase. Roles are fixed by constructor position, not field order. The
 * first source must yield a ConversationRepository, the second the CommentRepository and the third
 * a UserRepository.
 */
public final class MultiSourceCommentUseCaseProvider implements Factory {
    private final a_2 commentRepositoryProvider;
    private final a_2 dispatcherProvider;
    private final a_2 errorHandlerProvider;
    private final a_2 firstRepositoryProvider;
    private final a_2 owLoggerProvider;
    private final a_2 secondRepositoryProvider;

    /**
     * Swapping firstRepositoryProvider and secondRepositoryProvider still compiles, because both
     * have the same declared type. It would only fail when get() casts the results.
     */
    public MultiSourceCommentUseCaseProvider(a_2 firstRepositoryProvider, a_2 commentRepositoryProvider, a_2 secondRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        this.firstRepositoryProvider = firstRepositoryProvider;
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.secondRepositoryProvider = secondRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static RealtimeDataUseCase newInstance(ConversationRepository conversationRepository, CommentRepository commentRepository, UserRepository userRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new RealtimeDataUseCase(conversationRepository, commentRepository, userRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static MultiSourceCommentUseCaseProvider create(a_2 firstRepositoryProvider, a_2 commentRepositoryProvider, a_2 secondRepositoryProvider, a_2 dispatcherProvider, a_2 errorHandlerProvider, a_2 owLoggerProvider) {
        return new MultiSourceCommentUseCaseProvider(firstRepositoryProvider, commentRepositoryProvider, secondRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public RealtimeDataUseCase get() {
        // Every call builds a new use case and calls get() on all six sources. A mis-wired source
        // throws ClassCastException here.
        return newInstance((ConversationRepository) this.firstRepositoryProvider.get(), (CommentRepository) this.commentRepositoryProvider.get(), (UserRepository) this.secondRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
