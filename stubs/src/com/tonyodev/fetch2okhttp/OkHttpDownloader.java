/*
 * Stand-in for Fetch2 (com.tonyodev.fetch2), not the real library: Fetch2 is not served by any
 * registry here. Hands the given OkHttp client to Fetch.
 */
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import okhttp3.OkHttpClient;

public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }
}
