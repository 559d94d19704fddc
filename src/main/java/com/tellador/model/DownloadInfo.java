package com.tellador.model;

import json.JsonName;

/**
 * Download link lookup; error has no JsonName annotation, unlike DownloadUrl.
 */
public class DownloadInfo {
    @JsonName("download_url")
    public String DownloadUrl;

    public String error;
}
