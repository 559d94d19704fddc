/*
 * Supplies ConversationAsyncUseCase instances for injection. Four Providers are stored when the
 * factory is built, and each get() resolves them in argument order and passes the cast values to
 * newInstance. Every call therefore builds a separate use case from whatever those Providers
 * return at that moment.
 */
package app.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import app.comment.repository.ConversationRepository;

public final class CommentSourceUseCaseProvider implements Factory {
    /**
     * Must yield a ConversationRepository; get() casts its value to that type.
     */
    private final Provider commentSourceProvider;
    private final Provider dispatcherProvider;
    private final Provider errorHandlerProvider;
    private final Provider owLoggerProvider;

    public CommentSourceUseCaseProvider(Provider commentSourceProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        this.commentSourceProvider = commentSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.owLoggerProvider = owLoggerProvider;
    }

    /**
     * Static entry point that skips the Providers when the concrete dependencies are already at
     * hand.
     */
    public static ConversationAsyncUseCase newInstance(ConversationRepository conversationRepository, CoroutineDispatcherProvider coroutineDispatcherProvider, ErrorHandler errorHandler, OwLogger owLogger) {
        return new ConversationAsyncUseCase(conversationRepository, coroutineDispatcherProvider, errorHandler, owLogger);
    }

    public static CommentSourceUseCaseProvider create(Provider commentSourceProvider, Provider dispatcherProvider, Provider errorHandlerProvider, Provider owLoggerProvider) {
        return new CommentSourceUseCaseProvider(commentSourceProvider, dispatcherProvider, errorHandlerProvider, owLoggerProvider);
    }

    @Override
    public ConversationAsyncUseCase get() {
        // Java evaluates the arguments left to right, so the repository Provider is asked first
        // and the logger Provider last.
        return newInstance((ConversationRepository) this.commentSourceProvider.get(), (CoroutineDispatcherProvider) this.dispatcherProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (OwLogger) this.owLoggerProvider.get());
    }
}
