/*
 * Rewrites outgoing OkHttp requests so their body is gzip-compressed while it streams. A request
 * picked by the check in intercept is rebuilt with a Content-Encoding: gzip header, the same
 * method and a wrapping RequestBody that pushes the original body through a GzipSink; every other
 * request goes on unchanged. The media type given at construction is used only as the content type
 * when the original body has none.
 */
package nimbus.api;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipInterceptor implements Interceptor {
    private final MediaType jsonMediaType;

    public GzipInterceptor(MediaType jsonMediaType) {
        Intrinsics.checkNotNullParameter(jsonMediaType, "jsonMediaType");
        this.jsonMediaType = jsonMediaType;
    }

    public final MediaType getJsonMediaType() {
        return this.jsonMediaType;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Only requests that carry no encoding yet and are not GET get a gzipped body
        if ((request.header("Content-Encoding") == null) && !Intrinsics.areEqual(request.method(), "GET")) {
            // Null marks the request for rewriting below, while a non-null request is sent as it
            // is.
            request = null;
        }
        if (request == null) {
            Request request2 = chain.request();
            request = request2.newBuilder().header("Content-Encoding", "gzip").method(request2.method(), new RequestBody() {
                @Override // okhttp3.RequestBody
                public long contentLength() {
                    // The compressed size is not known before writing, so -1 tells OkHttp the
                    // length is unknown.
                    return -1L;
                }

                @Override // okhttp3.RequestBody
                public MediaType contentType() {
                    MediaType contentType;
                    RequestBody body = request2.body();
                    if (body != null) {
                        contentType = body.contentType();
                    } else {
                        contentType = null;
                    }
                    // The original body's type is kept when it has one; a missing body or type
                    // falls back to the JSON media type.
                    return contentType == null ? getJsonMediaType() : contentType;
                }

                @Override // okhttp3.RequestBody
                public void writeTo(BufferedSink sink) throws IOException {
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    // Everything the original body writes is compressed through this buffer, and
                    // closing it finishes the gzip stream, which is why both the error path and
                    // the normal path close it.
                    BufferedSink buffer = Okio.buffer(new GzipSink(sink));
                    Request request3 = request2;
                    try {
                        RequestBody body = request3.body();
                        // A null original body still yields a closed gzip stream with no payload.
                        if (body != null) {
                            body.writeTo(buffer);
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(buffer, e);
                        }
                    }
                    kotlin.io.CloseableKt.closeFinally(buffer, null);
                }
            }).build();
        }
        return chain.proceed(request);
    }
}
