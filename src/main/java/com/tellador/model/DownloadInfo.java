/*
 * Holds a download_url; the unannotated error field maps to the JSON key error.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class DownloadInfo {
    @SerializedName("download_url")
    public String DownloadUrl;

    public String error;
}
