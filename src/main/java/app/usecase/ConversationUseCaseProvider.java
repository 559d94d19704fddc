/*
 * Builds a ReadConversationUseCase from seven injected providers, as a Dagger Factory. The
 * dependencies are a ConversationRepository, a CommentRepository, a GetConfigUseCase, a
 * UserRepository, and the same dispatcher, error handler and logger types the other factories
 * take. The constructor and create only store the providers. get() resolves all seven in
 * declaration order and passes them through createUseCase, so every call yields a new use case.
 */
package app.usecase;

import app.comment.repository.CommentRepository;
import app.comment.repository.ConversationRepository;
import app.comment.repository.UserRepository;
import app.config.usecase.GetConfigUseCase;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import javax.inject.Provider;
import logging.OwLogger;

public final class ConversationUseCaseProvider implements Factory<ReadConversationUseCase> {
    private final Provider<ConversationRepository> conversationRepositoryProvider;
    private final Provider<CommentRepository> commentRepositoryProvider;
    /**
     * Provides the GetConfigUseCase, which lands in createUseCase's third parameter,
     * getConfigUseCase.
     */
    private final Provider<GetConfigUseCase> conversationCommentProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<OwLogger> owLoggerProvider;

    /**
     * Only assigns fields. Because get() reads the fields by name, the parameter order here
     * matters only for create, which calls this constructor positionally.
     */
    public ConversationUseCaseProvider(
            Provider<ConversationRepository> conversationRepositoryProvider,
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<GetConfigUseCase> conversationCommentProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        this.conversationRepositoryProvider = conversationRepositoryProvider;
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.conversationCommentProvider = conversationCommentProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    public static ConversationUseCaseProvider create(
            Provider<ConversationRepository> conversationRepositoryProvider,
            Provider<CommentRepository> commentRepositoryProvider,
            Provider<GetConfigUseCase> conversationCommentProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<CoroutineDispatcherProvider> dispatcherProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<OwLogger> owLoggerProvider) {
        // Forwards its arguments positionally to the constructor, so the two parameter lists must
        // stay in the same order when a dependency is added or removed.
        return new ConversationUseCaseProvider(
                conversationRepositoryProvider,
                commentRepositoryProvider,
                conversationCommentProvider,
                userRepositoryProvider,
                dispatcherProvider,
                errorHandlerProvider,
                owLoggerProvider);
    }

    /**
     * Passes the seven values to the ReadConversationUseCase constructor in exactly this order,
     * and does no caching or null checking of its own.
     */
    public static ReadConversationUseCase createUseCase(
            ConversationRepository conversationRepository,
            CommentRepository commentRepository,
            GetConfigUseCase getConfigUseCase,
            UserRepository userRepository,
            CoroutineDispatcherProvider dispatcher,
            ErrorHandler errorHandler,
            OwLogger owLogger) {
        return new ReadConversationUseCase(
                conversationRepository,
                commentRepository,
                getConfigUseCase,
                userRepository,
                dispatcher,
                errorHandler,
                owLogger);
    }

    @Override
    public ReadConversationUseCase get() {
        // The seven provider.get() calls are evaluated left to right: the conversation repository
        // is requested first and the logger last. Nothing is reused between calls of get().
        return createUseCase(
                conversationRepositoryProvider.get(),
                commentRepositoryProvider.get(),
                conversationCommentProvider.get(),
                userRepositoryProvider.get(),
                dispatcherProvider.get(),
                errorHandlerProvider.get(),
                owLoggerProvider.get());
    }
}
