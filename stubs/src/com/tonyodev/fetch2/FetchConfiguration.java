/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. The settings a Fetch instance runs with.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

/**
 * Holds only the settings StandInFetch reads; a concurrency limit below 1 becomes 1 and negative
 * retries become 0, where Fetch2's builder throws on negative values.
 */
public class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;
    final int autoRetryMaxAttempts;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        this.appContext = builder.context;
        this.concurrentLimit = builder.concurrentLimit;
        this.autoRetryMaxAttempts = builder.autoRetryMaxAttempts;
        this.httpDownloader = builder.httpDownloader;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;
        private int autoRetryMaxAttempts;
        private Downloader httpDownloader;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            this.concurrentLimit = Math.max(1, limit);
            return this;
        }

        public Builder setAutoRetryMaxAttempts(int attempts) {
            this.autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
