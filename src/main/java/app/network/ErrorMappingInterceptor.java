/*
 * Turns connectivity loss, HTTP failure statuses and common network exceptions into the errors
 * package's own exception types. intercept first asks the ConnectivityMonitor and fails fast
 * without sending anything when offline. Otherwise it proceeds, returns 2xx responses untouched,
 * and for any other status closes the body and throws the error chosen by mapHttpError. Other
 * exceptions from the chain go through mapNetworkException. Every throwable then leaves through
 * sneakyThrow, since intercept declares no checked exceptions.
 */
package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import errors.ForbiddenError;
import errors.HttpError;
import errors.NoConnectionError;
import errors.ServerError;
import errors.UnauthorizedError;

import connectivity.ConnectivityMonitor;
import logging.OwLogger;

public final class ErrorMappingInterceptor implements Interceptor {
    public static final Companion Companion = new Companion(null);

    private final ConnectivityMonitor connectivityMonitor;
    private final OwLogger owLogger;

    // Constructor
    public ErrorMappingInterceptor(ConnectivityMonitor connectivityMonitor, OwLogger owLogger) {
        Intrinsics.checkNotNullParameter(connectivityMonitor, "connectivityMonitor");
        Intrinsics.checkNotNullParameter(owLogger, "owLogger");
        this.connectivityMonitor = connectivityMonitor;
        this.owLogger = owLogger;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            // Checked before proceed, so no request is attempted while offline. The
            // NoConnectionError thrown here bypasses the inner catch and exits through
            // sneakyThrow.
            if (!connectivityMonitor.isConnected()) {
                owLogger.debug("No internet connection", "Interceptor");
                throw new NoConnectionError();
            }

            // Execute request and manually handle response
            Response response = null;
            try {
                response = chain.proceed(chain.request());
                if (!response.isSuccessful()) {
                    owLogger.debug("API call failed", "Interceptor");
                    // Close the response body before throwing
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                    // The thrown error is caught by the catch below. That catch closes the body
                    // again and then rethrows the error unchanged, because it is one of the mapped
                    // types.
                    throw mapHttpError(response);
                }
                return response;
            } catch (Exception e) {
                // Ensure response is closed if an exception occurs
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }

                // The mapped HTTP types pass through unchanged so that they are not rewrapped by
                // mapNetworkException. Anything else, including the chain's IOExceptions, is
                // mapped.
                if (e instanceof HttpError || e instanceof ServerError || e instanceof ForbiddenError || e instanceof UnauthorizedError) {
                    // Already mapped HTTP errors are re-thrown unchanged
                    throw e;
                } else {
                    // Other exceptions are logged and mapped to network errors
                    owLogger.debug("Network exception occurred", "Interceptor");
                    throw mapNetworkException(e);
                }
            }
        } catch (Throwable throwable) {
            // Lets IOExceptions and other checked throwables leave intercept as they are, without
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private Exception mapHttpError(Response response) {
        // Example: 401 gives UnauthorizedError, 403 gives ForbiddenError, 404 gives HttpError, and
        // 503 gives ServerError. Any other non-2xx code, such as an unfollowed 302, also gives
        // HttpError.
        int responseCode = response.code();

        if ((400 <= responseCode && responseCode < 500)) { // Client errors
            return switch (response.code()) {
                case 401 -> new UnauthorizedError();
                case 403 -> new ForbiddenError();
                default -> new HttpError();
            };
        } else if (500 <= responseCode && responseCode < 600) { // Server errors
            return new ServerError();
        } else {
            return new HttpError();
        }
    }

    private Exception mapNetworkException(Exception e) {
        // Unknown hosts and refused connections count as no connection. A timeout becomes a new
        // SocketTimeoutException without message or cause, and any SSLException becomes a
        // handshake exception with a fixed message. Everything else is returned as it is.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new NoConnectionError();
        } else if (e instanceof SocketTimeoutException) {
            return new SocketTimeoutException();
        } else if (e instanceof SSLException) {
            return new SSLHandshakeException("SSL handshake failed");
        } else {
            return e;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
