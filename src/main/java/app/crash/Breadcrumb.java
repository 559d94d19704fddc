/*
 * Defines the breadcrumb records handed to CrashReporter.recordBreadcrumb. There are three kinds:
 * a UI event with an optional source, a plain info message, and an HTTP call with a URL, a method
 * and an optional status code. Each subclass is an immutable value whose equals and hashCode
 * compare every field, and whose toString gives a short labelled form such as "HTTP(url=...,
 * method=GET, code=200)". The private no-argument base constructor is reached through the public
 * marker constructor, which the subclasses call with null.
 */
package app.crash;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class Breadcrumb {

    private Breadcrumb() {
    }

    /**
     * The marker argument is never read; subclasses pass null for it.
     */
    public /* synthetic */ Breadcrumb(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class UiEventBreadcrumb
    extends Breadcrumb {
        private final String event;
        private final String source;

        /**
         * Source may be null but event may not; the null check rejects a missing event when the
         * object is built.
         */
        public UiEventBreadcrumb(String source, String event) {
            super(null);
            Intrinsics.checkNotNullParameter(event, "event");
            this.source = source;
            this.event = event;
        }

        public final String getEvent() {
            return this.event;
        }

        public final String getSource() {
            return this.source;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof UiEventBreadcrumb)) {
                return false;
            }
            UiEventBreadcrumb other = (UiEventBreadcrumb) object;
            // Intrinsics.areEqual treats two null sources as equal, so two breadcrumbs without a
            // source compare by event alone.
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            }
            return Intrinsics.areEqual(this.event, other.event);
        }

        @Override
        public int hashCode() {
            String source = this.source;
            // A null source contributes 0, so UiEvent(null, "a") hashes to 0 * 31 + 97 = 97.
            return (source == null ? 0 : source.hashCode()) * 31 + this.event.hashCode();
        }

        @Override
        public String toString() {
            return "UiEvent(source=" + this.source + ", event=" + this.event + ')';
        }
    }

    public static final class InfoBreadcrumb
    extends Breadcrumb {
        private final String message;

        /**
         * Message is required; equality and the hash rest on it alone, so two Info breadcrumbs
         * with the same text are equal.
         */
        public InfoBreadcrumb(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof InfoBreadcrumb)) {
                return false;
            }
            InfoBreadcrumb other = (InfoBreadcrumb) object;
            return Intrinsics.areEqual(this.message, other.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Info(message=" + this.message + ')';
        }
    }

    public static final class HttpBreadcrumb
    extends Breadcrumb {
        private final Integer code;
        private final String method;
        private final String url;

        /**
         * Url and method are required, and code may be null.
         */
        public HttpBreadcrumb(String url, String method, Integer code) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(method, "method");
            this.url = url;
            this.method = method;
            this.code = code;
        }

        // Default-argument constructor: bit 4 of the mask means "code not given" and leaves it null.
        public /* synthetic */ HttpBreadcrumb(String url, String method, Integer code, int defaultsMask, DefaultConstructorMarker $constructor_marker) {
            this(url, method, (defaultsMask & 4) != 0 ? null : code);
        }

        public final Integer getCode() {
            return this.code;
        }

        public final String getMethod() {
            return this.method;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof HttpBreadcrumb)) {
                return false;
            }
            HttpBreadcrumb other = (HttpBreadcrumb) object;
            if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.method, other.method)) {
                return false;
            }
            // Comparing the boxed codes with areEqual matches them by value rather than by Integer
            // identity, and lets two null codes match.
            return Intrinsics.areEqual(this.code, other.code);
        }

        @Override
        public int hashCode() {
            // The fields fold in the order url, method, code with a factor of 31; for url "a",
            // method "b" and a null code this gives (97 * 31 + 98) * 31 + 0 = 96255.
            int n3 = (this.url.hashCode() * 31 + this.method.hashCode()) * 31;
            Integer n4 = this.code;
            return n3 + (n4 == null ? 0 : n4.hashCode());
        }

        @Override
        public String toString() {
            return "HTTP(url=" + this.url + ", method=" + this.method + ", code=" + this.code + ')';
        }
    }
}
