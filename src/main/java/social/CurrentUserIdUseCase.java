package social;

import app.comment.repository.UserRepository;
import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import usecase.LogoutParams;
import usecase.UseCase;
import usecase.UseCaseParams;

/**
 * Loads the current user ID and never returns null.
 */
// The conversation view models name this use case GetUserIdUseCase.
public final class CurrentUserIdUseCase extends UseCase {
    private final UserRepository userRepository;

    public CurrentUserIdUseCase(UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // A null dispatcher fails at dispatcher.io() before any check below runs, since super
        // must come first.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.userRepository = userRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams params, Continuation $completion) {
        // Params of any type other than LogoutParams throw ClassCastException here.
        return loadUserId((LogoutParams) params, $completion);
    }

    protected Object loadUserId(LogoutParams params, Continuation $completion) {
        String currentUserId = this.userRepository.getCurrentUserId();
        // A missing ID becomes the empty string, so callers always get a String.
        if (currentUserId == null) {
            return "";
        }
        return currentUserId;
    }
}
