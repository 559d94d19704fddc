/*
 * Use case that answers authorization requests by passing its continuation straight to
 * AuthorizationRepository.authorize and returning that call's result. It hands the IO dispatcher
 * from the given provider to the base UseCase.
 */
package app.auth;

import app.comment.repository.AuthorizationRepository;

import usecase.LogoutParams;
import usecase.UseCase;
import usecase.UseCaseParams;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import logging.OwLogger;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorizationUseCase extends UseCase {
    private final AuthorizationRepository authorizationRepository;

    public AuthorizationUseCase(AuthorizationRepository authorizationRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        // super runs before the null checks, so a null dispatcher fails here inside io() rather
        // than at its named check.
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(authorizationRepository, "authorizationRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.authorizationRepository = authorizationRepository;
    }

    protected Object authorize(LogoutParams input, Continuation continuation) {
        return this.authorizationRepository.authorize(continuation);
    }

    @Override
    public Object doExecute(UseCaseParams params, Continuation continuation) {
        // Params must be a LogoutParams; any other UseCaseParams type fails with
        // ClassCastException.
        return authorize((LogoutParams) params, continuation);
    }
}
