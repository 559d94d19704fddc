/*
 * Use case that starts a login flow chosen by the Config: the SDK login UI when SSO is enabled,
 * otherwise LoginActivity when social login is enabled, otherwise a LoginDisabledException.
 * Callers pass a LoginParams carrying the activity Context, the post id and the Config. doExecute
 * casts the params and calls login, which returns Unit on success. The main dispatcher is handed
 * to the base UseCase.
 */
package app.auth;

import app.res.SdkManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import landaZo.core.domain.model.config.Config;
import landaZo.core.domain.model.config.Init;
import landaZo.core.domain.model.config.MobileSdk;
import landaZo.core.presentation.flow.login.LoginActivity;

import usecase.UseCase;
import usecase.UseCaseParams;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import exceptions.LoginDisabledException;
import exceptions.SsoLoginException;

import logging.OwLogger;

public final class LoginUseCase extends UseCase {
    private final SdkManager sdkManager;

    /**
     * Value object for one login request. All three fields are checked non-null on construction,
     * and all three take part in equals, hashCode and toString.
     */
    public static final class LoginParams implements UseCaseParams {
        private final Context activityContext;
        private final Config config;
        private final String postId;

        public LoginParams(Context activityContext, String postId, Config config) {
            Intrinsics.checkNotNullParameter(activityContext, "activityContext");
            Intrinsics.checkNotNullParameter(postId, "postId");
            Intrinsics.checkNotNullParameter(config, "config");
            this.activityContext = activityContext;
            this.postId = postId;
            this.config = config;
        }

        public final Context getActivityContext() {
            return this.activityContext;
        }

        public final Config getConfig() {
            return this.config;
        }

        public final String getPostId() {
            return this.postId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoginParams)) {
                return false;
            }
            LoginParams loginParams = (LoginParams) other;
            return Intrinsics.areEqual(this.activityContext, loginParams.activityContext) && Intrinsics.areEqual(this.postId, loginParams.postId) && Intrinsics.areEqual(this.config, loginParams.config);
        }

        public int hashCode() {
            // Standard 31-multiplier combination of the three field hashes, in the same order that
            // equals compares them.
            return (((this.activityContext.hashCode() * 31) + this.postId.hashCode()) * 31) + this.config.hashCode();
        }

        public String toString() {
            // Log output labels this object InParams.
            return "InParams(activityContext=" + this.activityContext + ", postId=" + this.postId + ", config=" + this.config + ")";
        }
    }

    public LoginUseCase(SdkManager sdkManager, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.main(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(sdkManager, "sdkManager");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.sdkManager = sdkManager;
    }

    private final boolean isSocialLoginEnabled(Config config) {
        MobileSdk mobileSdk = config.getMobileSdk();
        // A missing MobileSdk maps to null, which is not TRUE, so absence counts as disabled; only
        // an explicit true returns true.
        return Intrinsics.areEqual(mobileSdk != null ? Boolean.valueOf(mobileSdk.isSocialLoginEnabled()) : null, Boolean.TRUE);
    }

    private final boolean isSsoEnabled(Config config) {
        Init init = config.getInit();
        // Same rule as isSocialLoginEnabled: a null Init means SSO is off.
        return Intrinsics.areEqual(init != null ? Boolean.valueOf(init.getSsoEnabled()) : null, Boolean.TRUE);
    }

    private final void openLoginActivity(Context context, String postId) {
        LoginActivity.Companion.start(context, postId);
    }

    private final void startSdk(Context context) throws SsoLoginException {
        this.sdkManager.startLoginUi(context);
    }

    protected Object login(LoginParams loginParams, Continuation continuation) {
        try {
            // SSO is tested first and wins, so with both flags true the SDK UI starts and
            // LoginActivity is not opened. Example: ssoEnabled false and socialLoginEnabled true
            // opens LoginActivity with the post id.
            if (isSsoEnabled(loginParams.getConfig())) {
                startSdk(loginParams.getActivityContext());
            } else if (isSocialLoginEnabled(loginParams.getConfig())) {
                openLoginActivity(loginParams.getActivityContext(), loginParams.getPostId());
            } else {
                throw new LoginDisabledException();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Every throwable leaves unchanged, including SsoLoginException and
            // LoginDisabledException. The catch only lets the checked SsoLoginException pass
            // through a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object doExecute(UseCaseParams params, Continuation continuation) {
        return login((LoginParams) params, continuation);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
