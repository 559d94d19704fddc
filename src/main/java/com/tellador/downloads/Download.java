/*
 * Describes one download: its ID, the DownloadRequest it came from, the local target file, whether
 * track events are sent, and a mutable percent-complete value.
 */
package com.tellador.downloads;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class Download {

    private final String downloadID;
    private final DownloadRequest request;
    private final boolean sendTrackEvents;
    private final File localFile;
    /**
     * Starts at 0. The setter does no range check, so callers must keep the value in the 0 to 100
     * range they expect.
     */
    private int percentComplete;

    public Download(String downloadID, DownloadRequest request, boolean sendTrackEvents, File localFile) {
        // A null downloadID, request or localFile makes construction throw before any field is
        // set.
        Intrinsics.checkNotNullParameter(downloadID, "downloadID");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(localFile, "localFile");

        this.downloadID = downloadID;
        this.request = request;
        this.sendTrackEvents = sendTrackEvents;
        this.localFile = localFile;
    }

    public final String getDownloadID() {
        return downloadID;
    }

    public final DownloadRequest getRequest() {
        return request;
    }

    public final boolean getSendTrackEvents() {
        return sendTrackEvents;
    }

    public final File getLocalFile() {
        return localFile;
    }

    public final int getPercentComplete() {
        return percentComplete;
    }

    public final void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }

}
