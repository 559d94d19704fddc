/*
 * Supplies RealtimeDataUseCase instances for injection from six Providers. The use case needs
 * three repositories, conversation, comment and user, in that order, plus the dispatcher source,
 * error handler and logger. Each get() resolves the six Providers left to right, casts them and
 * calls newInstance, so every call constructs a new use case.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.CommentRepository;
import app.comment.repository.ConversationRepository;
import app.comment.repository.UserRepository;

public final class MultiSourceCommentUseCaseProvider implements Factory {
    private final Provider commentRepositoryProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    /**
     * Yields the ConversationRepository, the first constructor argument.
     */
    private final Provider firstRepositoryProvider;
    private final Provider owLoggerProvider;
    /**
     * Yields the UserRepository, the third constructor argument.
     */
    private final Provider secondRepositoryProvider;

    /**
     * The order is first repository, comment repository, second repository; since the Providers
     * are raw, mixing up the two repository slots compiles and fails only at get().
     */
    public MultiSourceCommentUseCaseProvider(Provider firstRepositoryProvider, Provider commentRepositoryProvider, Provider secondRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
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

    /**
     * Passes its six arguments to the constructor in the same order.
     */
    public static MultiSourceCommentUseCaseProvider create(Provider firstRepositoryProvider, Provider commentRepositoryProvider, Provider secondRepositoryProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new MultiSourceCommentUseCaseProvider(firstRepositoryProvider, commentRepositoryProvider, secondRepositoryProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public RealtimeDataUseCase get() {
        // The three repository casts run before the shared dependencies are resolved.
        return newInstance((ConversationRepository) this.firstRepositoryProvider.get(), (CommentRepository) this.commentRepositoryProvider.get(), (UserRepository) this.secondRepositoryProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
