/*
 * Use case on the io dispatcher taken from the provider that returns the repository's current
 * user; doExecute casts the params to LogoutParams and hands them to loadCurrentUser.
 */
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
 * Returns the current user straight from the user repository.
 */
// The conversation view models name this use case GetUserSSOKeyUseCase.
public final class CurrentUserUseCase extends UseCase {
    private final UserRepository userRepository;

    public CurrentUserUseCase(UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // dispatcher.io() runs as the first statement, ahead of the not-null checks, so a null
        // dispatcher fails there with a plain NullPointerException.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.userRepository = userRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams params, Continuation $completion) {
        // Any params of another UseCaseParams type throw ClassCastException.
        return loadCurrentUser((LogoutParams) params, $completion);
    }

    protected Object loadCurrentUser(LogoutParams params, Continuation $completion) {
        // The result, null included, goes back as is, with no empty-value fallback.
        return this.userRepository.getCurrentUser();
    }
}
