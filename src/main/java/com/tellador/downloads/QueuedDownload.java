/*
 * Tracks one queued DownloadRequest through its life. It keeps its own DownloadStatus next to the
 * fetch library's Status, plus the fetch ID and progress. A new item starts PENDING with
 * Status.NONE. queued(), complete(), failed() and cancel() set the local status directly.
 * setRequestStatus moves it to DOWNLOADING only when the library reports DOWNLOADING.
 */
package com.tellador.downloads;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import com.tonyodev.fetch2.Status;

public final class QueuedDownload {

    private final DownloadRequest request;
    private DownloadStatus status;
    private int progress;
    private Status requestStatus;
    /**
     * Stays 0 until setFetchID is called.
     */
    private int fetchID;

    public QueuedDownload(DownloadRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
        this.requestStatus = Status.NONE;
        this.status = DownloadStatus.PENDING;
    }

    public final void cancel() {
        this.status = DownloadStatus.CANCELLED;
        // Cancelling and failing both reset progress to 0, while complete() forces it to 100.
        this.progress = 0;
    }

    public final void complete() {
        this.status = DownloadStatus.COMPLETE;
        this.progress = 100;
    }

    public final void failed() {
        this.status = DownloadStatus.FAILED;
        this.progress = 0;
    }

    public final int getFetchID() {
        return this.fetchID;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final DownloadRequest getRequest() {
        return this.request;
    }

    public final Status getRequestStatus() {
        return this.requestStatus;
    }

    public final DownloadStatus getStatus() {
        return this.status;
    }

    /**
     * True for PENDING, QUEUED and DOWNLOADING, meaning the download has not yet reached a final
     * state.
     */
    public final boolean isDownloading() {
        return this.isPending() || this.isQueued();
    }

    public final boolean isPending() {
        return this.status == DownloadStatus.PENDING;
    }

    public final boolean isQueued() {
        DownloadStatus status = this.status;
        return status == DownloadStatus.QUEUED || status == DownloadStatus.DOWNLOADING;
    }

    public final void queued() {
        this.status = DownloadStatus.QUEUED;
    }

    public final void setFetchID(int fetchID) {
        this.fetchID = fetchID;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setRequestStatus(Status value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only DOWNLOADING is copied into the local status. Any other library status, such as
        // COMPLETED, is stored but leaves the local status as it was until complete(), failed() or
        // cancel() is called.
        if (value == Status.DOWNLOADING) {
            this.status = DownloadStatus.DOWNLOADING;
        }

        this.requestStatus = value;
    }

    public final void setStatus(DownloadStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public enum DownloadStatus {

        PENDING,
        QUEUED,
        DOWNLOADING,
        COMPLETE,
        FAILED,
        CANCELLED;

        /**
         * Built once from values(), in declaration order.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }

    }
}
