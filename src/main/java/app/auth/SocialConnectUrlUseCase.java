/*
 * Use case that builds the address of a social-connect page for the query in its params, with the
 * IO dispatcher handed to the base UseCase. buildUrl reads the spot id and auth token from
 * SharedPreferencesProvider and refuses to go on without both. It then joins the base address, the
 * query, those credentials and two callback addresses, built from the link scheme that AppInfo
 * supplies, into one String.
 */
package app.auth;

import app.realtime.AppInfo;

import preferences.SharedPreferencesProvider;

import dispatchers.CoroutineDispatcherProvider;

import errors.ErrorHandler;

import exceptions.SdkNotInitializedException;

import logging.LogTag;
import logging.OwLogger;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import usecase.UseCase;
import usecase.UseCaseParams;

public final class SocialConnectUrlUseCase extends UseCase<SocialConnectUrlUseCase.SocialConnectParams, String> {
    /** The social-connect pages' base (runs and tests point it at the stand-in server on this machine). */
    public static final String BASE_URL_PROPERTY = "landazo.social.url";

    private final AppInfo resourceProvider;
    private final SharedPreferencesProvider sharedPreferencesProvider;

    public static final class SocialConnectParams implements UseCaseParams {
        private final String query;

        public SocialConnectParams(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            this.query = query;
        }

        public final String getQuery() {
            return this.query;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SocialConnectParams)) {
                return false;
            }
            SocialConnectParams socialConnectParams = (SocialConnectParams) other;
            return Intrinsics.areEqual(this.query, socialConnectParams.query);
        }

        public int hashCode() {
            return this.query.hashCode();
        }

        public String toString() {
            return "InParams(query=" + this.query + ")";
        }
    }

    public SocialConnectUrlUseCase(SharedPreferencesProvider sharedPreferencesProvider, AppInfo resourceProvider, CoroutineDispatcherProvider dispatcher, ErrorHandler errorHandler, OwLogger owLogger) {
        super(dispatcher.io(), errorHandler, owLogger);
        Intrinsics.checkNotNullParameter(sharedPreferencesProvider, "sharedPreferencesProvider");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.resourceProvider = resourceProvider;
    }

    protected Object buildUrl(SocialConnectParams input, Continuation continuation) {
        String spotId = this.sharedPreferencesProvider.getSpotId();
        String token = this.sharedPreferencesProvider.getAuthToken();
        // The spot id and token must both be non-empty, and a null token also fails. The exception
        // is logged with the default tag before it is thrown. Its message is appended by string
        // concatenation, so a null message prints as null.
        if (spotId.length() == 0 || token == null || token.length() == 0) {
            SdkNotInitializedException exception = new SdkNotInitializedException();
            LogTag logTag = LogTag.DEFAULT;
            StringBuilder sb = new StringBuilder();
            sb.append("SdkNotInitializedException: ");
            String message = exception.getMessage();
            sb.append(message);
            OwLogger.Companion.error(logTag, sb.toString(), exception);
            // Rethrown unchecked, so buildUrl needs no throws clause.
            throw sneakyThrow(exception);
        }
        // Shared prefix for both callbacks; the success and failure addresses differ only in the
        // /success or /failure suffix.
        String redirectUrl = "openweb-login://" + this.resourceProvider.getLinkScheme();
        return System.getProperty(BASE_URL_PROPERTY, "https://mobile-gw.spot.im/social-connect/") + input.getQuery() + "?spot_id=" + spotId + "&token=" + StringsKt.replace(token, "Bearer ", "", false) + "&callback_url=" + redirectUrl + "/success&cancel_url=" + redirectUrl + "/failure";
    }

    @Override
    public Object doExecute(SocialConnectParams params, Continuation continuation) {
        // The generic signature fixes the params type, so no cast is needed here.
        return buildUrl(params, continuation);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
