/*
 * Use case shell over a ConversationRepository. Its parameter type, ConversationParams, is an
 * abstract marker with no members, so any actual params object is a subclass instance. doExecute
 * checks params for null, casts them and forwards them to execute. The constructor stores the
 * repository after handing the IO dispatcher to the base UseCase.
 */
package app.usecase;

import app.comment.repository.ConversationRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import logging.OwLogger;
import usecase.UseCase;
import usecase.UseCaseParams;

public final class ConversationUseCase extends UseCase {
    private final ConversationRepository conversationRepository;

    public abstract static class ConversationParams implements UseCaseParams {
    }


    // Has no body; any call fails with a NullPointerException
    protected Object execute(
            ConversationParams params,
            Continuation continuation) {
        throw null;
    }

    public ConversationUseCase(ConversationRepository conversationRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // Runs before the null checks. A null dispatcher fails inside dispatcher.io() rather than
        // with the named parameter message.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(conversationRepository, "conversationRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.conversationRepository = conversationRepository;
    }

    @Override
    public Object doExecute(UseCaseParams params, Continuation continuation) {
        // A null params fails here with a message naming the parameter, not at the cast. A params
        // object that is not a ConversationParams then throws ClassCastException.
        Intrinsics.checkNotNullParameter(params, "params");
        return execute((ConversationParams) params, continuation);
    }
}
