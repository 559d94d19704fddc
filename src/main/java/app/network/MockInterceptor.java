/*
 * An OkHttp interceptor that never forwards a request: every intercept call ends in an error, once
 * the chain argument has passed its null check.
 */
package app.network;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class MockInterceptor implements Interceptor {

    private final Context appContext;
    private final List mockResponses;

    public MockInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "appContext");
        this.appContext = context;
        this.mockResponses = CollectionsKt.emptyList();
    }

    @Override
    public Response intercept(Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // This is an Error, not an IOException or RuntimeException, so code that catches only
        // Exception will not stop it, and any client chain containing this interceptor fails on
        // every call.
        throw new IllegalAccessError(
                "MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode");

    }

}
