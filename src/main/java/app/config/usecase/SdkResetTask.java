/*
 * Use case that resets the SDK in three steps, in this order: it disables the SDK state, clears
 * the stored config and clears the user. The constructor hands the io() dispatcher, the error
 * handler and the logger to UseCase. doExecute casts the generic parameters to LogoutParams and
 * delegates to resetSdk, which does not read them and returns Unit.
 */
package app.config.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.comment.repository.ConfigRepository;
import app.comment.repository.SdkStateRepository;
import app.comment.repository.UserRepository;

import dispatchers.CoroutineDispatcherProvider;
import errors.ErrorHandler;
import logging.OwLogger;

import kotlin.jvm.internal.Intrinsics;

import usecase.LogoutParams;
import usecase.UseCase;
import usecase.UseCaseParams;

public final class SdkResetTask extends UseCase {
    private final SdkStateRepository sdkStateRepository;
    private final ConfigRepository configRepository;
    private final UserRepository userRepository;

    public SdkResetTask(SdkStateRepository sdkStateRepository, ConfigRepository configRepository, UserRepository userRepository, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(sdkStateRepository, "sdkStateRepository");
        Intrinsics.checkNotNullParameter(configRepository, "configRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        // The superclass receives the value of dispatcher.io(), not the provider itself; the
        // argument checks above run first.
        this.sdkStateRepository = sdkStateRepository;
        this.configRepository = configRepository;
        this.userRepository = userRepository;
    }

    @Override // usecase.UseCase
    public Object doExecute(UseCaseParams useCaseParams, Continuation continuation) {
        // A params object that is not a LogoutParams throws ClassCastException before any reset
        // step runs, although null passes the cast.
        return resetSdk((LogoutParams) useCaseParams, continuation);
    }

    protected Object resetSdk(LogoutParams logoutParams, Continuation continuation) {
        // The steps run one after another without suspending. If one step throws, the later steps
        // are skipped, which can leave the SDK only partly reset.
        sdkStateRepository.disable();
        configRepository.clearConfig();
        userRepository.clearUser();
        // Returns Unit directly, so the continuation is never suspended.
        return Unit.INSTANCE;
    }
}
