/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. The HTTP client a Fetch instance downloads with.
 */
package com.tonyodev.fetch2core;

import okhttp3.OkHttpClient;

public interface Downloader {
    OkHttpClient getClient();
}
