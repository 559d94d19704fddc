/*
 * Decides whether a cached entry is still fresh from its millisecond timestamp and a configurable
 * expiry in seconds.
 */
package app.comment.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheExpiry {
    public static final Companion Companion = new Companion(null);
    /**
     * 1800 seconds is a 30-minute lifetime.
     */
    private static final long DEFAULT_CACHE_EXPIRY_IN_SECONDS = 1800;
    private long expirySeconds;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public CacheExpiry() {
        this.expirySeconds = DEFAULT_CACHE_EXPIRY_IN_SECONDS;
    }

    // True while the given millisecond timestamp plus the expiry period lies in the future.
    public final boolean isValid(long j) {
        // With the default, a timestamp 10 minutes old gives 600,000 ms of life still to run, so
        // it is valid.
        return j + (this.expirySeconds * 1000) > System.currentTimeMillis();
    }

    /**
     * Passing null restores the 1800-second default instead of keeping the current value.
     */
    public final void setExpirySeconds(Long l) {
        this.expirySeconds = l != null ? l.longValue() : DEFAULT_CACHE_EXPIRY_IN_SECONDS;
    }
}
