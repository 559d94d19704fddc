/*
 * Adds a crash-report breadcrumb, holding the URL and method, for each outgoing request whose URL
 * lacks "/event". The breadcrumb is posted to the main looper and recorded later, while the
 * request proceeds unchanged on the calling thread.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import kotlin.text.StringsKt;

import app.crash.Breadcrumb;
import app.crash.CrashReporter;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records each request, except event calls, as a breadcrumb on the main thread.
 */
public final class RequestLoggingInterceptor implements Interceptor {

    private void scheduleLogging(final Request request) {
        // A new main-thread Handler is created for each request. Because the post is asynchronous,
        // the breadcrumb may be recorded after the response has already arrived.
        new Handler(Looper.getMainLooper()).post(() -> logRequest(request));
    }

    private static void logRequest(Request request) {
        // The trailing mask leaves the third argument at its default
        CrashReporter.INSTANCE.recordBreadcrumb(
                new Breadcrumb.HttpBreadcrumb(
                        request.url().toString(),
                        request.method(),
                        null,
                        4,
                        null
                )
        );
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request();
        if (!StringsKt.contains(request.url().toString(), "/event", false)) {
            scheduleLogging(request);
        }

        return chain.proceed(request);
    }
}
