package com.tellador.downloads

import android.app.Application
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.tellador.interfaces.DownloadCallback
import com.tellador.model.DownloadInfo
import com.tellador.model.Track
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * This is a single process-wide queue. initialize() must run before anything touches fetch or
 * context, or the lateinit access throws.
 */
object DownloadQueue {

    /**
     * This cap is used both for the Fetch configuration and by start().
     */
    const val MAX_CONCURRENT = 3

    interface DownloadListener {
        fun onAdded(download: QueuedDownload)
        fun onStart(download: QueuedDownload)
        fun onProgress(download: QueuedDownload)
        fun onComplete(download: QueuedDownload)
        fun onFailure(download: QueuedDownload)
        fun onCancel(download: QueuedDownload)
    }

    val listeners = mutableListOf<DownloadListener>()

    lateinit var fetch: Fetch
    lateinit var context: Application

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Every Fetch callback goes to onStatusUpdate, which reads the status from the Download
     * itself, so it does not matter which callback fired.
     */
    private val listener = object: FetchListener {
        override fun onAdded(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onCancelled(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onCompleted(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onDeleted(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onPaused(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onRemoved(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onResumed(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            this@DownloadQueue.onStatusUpdate(download)
        }

        override fun onWaitingNetwork(download: Download) {
            this@DownloadQueue.onStatusUpdate(download)
        }
    }

    /**
     * List of queued downloads
     */
    private val downloads: MutableList<QueuedDownload> = mutableListOf()

    /**
     * An easy way to find a queued download by track ID
     */
    private val tracks: MutableMap<Int, QueuedDownload> = mutableMapOf()

    /**
     * An easy way to find a queued download by a request (download) ID
     */
    private val requests: MutableMap<Int, QueuedDownload> = mutableMapOf()

    fun build() {
        val downloader = OkHttpDownloader(this.client)

        val config = FetchConfiguration
            .Builder(this.context)
            .setDownloadConcurrentLimit(MAX_CONCURRENT)
            .setAutoRetryMaxAttempts(1)
            .setHttpDownloader(downloader)
            .build()

        this.fetch = Fetch.Impl.getInstance(config)
        this.fetch.addListener(listener)
        this.fetch.removeAll()
    }

    /**
     * Check if any download with the given priority is in the queue
     */
    fun isDownloading(priority: Priority): Boolean {
        // This counts every entry with this priority, pending ones included.
        return this.downloads
            .any { it.request.priority == priority }
    }
    /**
     * Add an item to the download queue without starting the queue
     */
    fun add(request: DownloadRequest): QueuedDownload {
        // A track already in the queue returns its existing entry, and onAdded is not fired again.
        // Requests without a track are never deduplicated.
        if (null != request.track && this.tracks.containsKey(request.track.ID)) {
            return this.tracks[request.track.ID]!!
        }

        val download = QueuedDownload(request)
        this.downloads.add(download)

        if (null != request.track) {
            this.tracks[request.track.ID] = download
        }

        this.onAdded(download)

        return download
    }

    /**
     * Add items to the download queue and start the queue
     */
    fun add(requests: List<DownloadRequest>) {
        // start() runs once after the whole batch is added, so the concurrency cap applies across
        // all of it.
        requests.forEach { add(it) }
        this.start()
    }

    /**
     * Check if the track is currently downloading
     */
    fun isDownloading(track: Track): Boolean {
        val download = this.tracks[track.ID]
        return download?.isDownloading ?: false
    }

    /**
     * Get the download progress for a track, or 0 if it isn't queued
     */
    fun getDownloadProgress(track: Track): Int {
        val download = this.tracks[track.ID]
        return download?.progress ?: 0
    }

    /**
     * Check if queue is empty
     */
    fun isEmpty(): Boolean {
        // This returns true when nothing is actively downloading, even if pending entries remain,
        // and also for an empty list.
        return this.downloads.all { !it.isDownloading }
    }

    /**
     * Check if a track from the given mixtape is currently downloading
     */
    fun isDownloadingFromMixtape(mixtapeId: Int): Boolean {
        return this.downloads
            .any { it.request.mixtape.ID == mixtapeId && it.isDownloading }
    }

    /**
     * Cancel a download that exists in the queue
     */
    fun cancel(track: Track) {
        // A track that is not in the queue is ignored.
        val download = this.tracks[track.ID] ?: return

        // A fetchID of 0 means the download was never handed to Fetch, so only local state is
        // cleared.
        if (download.fetchID != 0) {
            this.fetch.cancel(download.fetchID)
        }

        this.onCancel(download, null)
    }

    /**
     * Remove all downloads with a specific priority from the queue
     */
    fun cancelByPriority(priority: Priority) {
        // filter builds a copy, so removing while iterating is fine. runNext is false so start()
        // runs once at the end, not once per removal.
        this.downloads
            .filter { it.request.priority == priority }
            .forEach {
                if (it.fetchID != 0) {
                    this.fetch.remove(it.fetchID)
                    it.request.absoluteFile?.delete()
                }
                this.remove(it, null, false)
            }

        this.start()
    }

    /**
     * Initialize and build the download queue
     */
    fun initialize(app: Application) {
        this.context = app

        this.build()
    }

    /**
     * Start the download queue
     */
    fun start() {
        val downloading = this.downloads.filter { it.isQueued }
        if (downloading.size >= MAX_CONCURRENT) {
            return
        }

        // numStarted begins at the count already in flight, so only the free slots get filled.
        // With 1 queued and a cap of 3, at most 2 pending downloads start here.
        var numStarted = downloading.size
        // Iterate over a copy, since starting a download may remove it from the queue
        this.downloads
            .toList()
            .forEach {
                if (it.isPending) {
                    // This start may finish at once for a file already on disk, and that path
                    // calls remove() and start() again before this loop goes on.
                    this.start(it)
                    numStarted++
                }
                if (numStarted >= MAX_CONCURRENT) {
                    return
                }
            }
    }

    /**
     * Start downloading from a specific request
     */
    fun start(download: QueuedDownload) {
        // If the track exists, but is empty for some reason, delete it so we can try again
        download.request.absoluteFile?.takeIf { it.exists() && it.length() == 0L }?.delete()

        // Don't re-download a track that already exists
        if (download.request.exists()) {
            // A file already on disk counts as complete without any network request.
            this.onComplete(download, null)
            return
        }

        download.queued()
        download.request.media.getDownload(object: DownloadCallback {
            override fun onDownloadUnavailable(info: DownloadInfo) {
                this@DownloadQueue.onFailure(download, null)
            }

            override fun onError(message: String?) {
                this@DownloadQueue.onFailure(download, null)
            }

            override fun onSuccess(url: String) {
                if (!this@DownloadQueue.downloads.contains(download)) return
                this@DownloadQueue.start(download, url)
            }
        })
    }

    fun start(download: QueuedDownload, url: String) {
        val absoluteFile = download.request.absoluteFile ?: return
        val absoluteDir = download.request.absoluteDir ?: return

        // Create all the pointers that we need
        var uri: Uri? = Uri.fromFile(absoluteFile)
        val resolver = this.context.contentResolver

        /**
         * Make sure the target directory exists before downloading into it
         */
        try {
            absoluteDir.mkdirs()
        }
        catch (e: Exception) {

        }

        /**
         * On Android 10 and newer, add the file to the MediaStore downloads
         * and download to its URI
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val meta = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, absoluteFile.name)
                put(MediaStore.Downloads.MIME_TYPE, "audio/mpeg")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + absoluteDir.name)
            }

            // From Android 10 on, the target is a MediaStore content URI under Download/<dir
            // name>, e.g. Download/MyMixtape, not the plain file URI.
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, meta)
        }

        // Create the request from fetch
        val request = Request(
            url,
            uri.toString()
        )

        // Set up request options
        request.setNetworkType(NetworkType.ALL)
        request.setPriority(download.request.priority)
        request.setGroupId(download.request.priority.getValue())

        // Listeners hear onStart before Fetch accepts the request. If enqueueing fails, onFailure
        // follows.
        this.onStart(download)

        // Queue the download via fetch
        this.fetch.enqueue(request, { req ->
            download.fetchID = req.getId()
            // onStatusUpdate finds downloads only through this map. Fetch events for an id that is
            // not mapped yet are dropped.
            requests[req.getId()] = download
        }, {
            this.onFailure(download, null)
        })
    }

    /**
     * Download status has been updated
     */
    fun onStatusUpdate(fdownload: Download)  {

        // Do any of our fetch downloads match us?
        val download = this.requests[fdownload.getId()] ?: return

        // Status and progress are saved for every event, including statuses the when below
        // ignores.
        download.requestStatus = fdownload.getStatus()
        download.progress = fdownload.getProgress()

        // Only these four statuses change the queue. Others, such as paused or queued, only update
        // the fields above.
        when(fdownload.getStatus()) {
            Status.COMPLETED -> {
                this.onComplete(download, fdownload)
            }

            Status.DOWNLOADING -> {
                this.onProgress(download, fdownload)
            }

            Status.CANCELLED -> {
                this.onCancel(download, fdownload)
            }

            Status.FAILED -> {
                this.onFailure(download, fdownload)
            }

            else -> {}
        }
    }

    /**
     * The download has been cancelled for some reason
     */
    fun onCancel(download: QueuedDownload, fdownload: Download?) {
        // A download never handed to Fetch keeps its file. Any other cancel deletes the partial
        // file.
        if (null != fdownload || download.fetchID != 0) {
            download.request.absoluteFile?.delete()
        }

        download.cancel()
        this.listeners.forEach { it.onCancel(download) }

        this.remove(download, fdownload)
    }

    fun remove(download: QueuedDownload, fdownload: Download?, runNext: Boolean = true)  {
        // A fetchID of 0 was never added to requests.
        if (download.fetchID != 0) {
            this.requests.remove(download.fetchID)
        }

        if (null != download.request.track) {
            this.tracks.remove(download.request.track.ID)
        }

        this.downloads.remove(download)

        // Remove the download from fetch
        if ( null != fdownload)  {
            this.fetch.remove(fdownload.getId())
        }

        // Start the next download, if needed
        if (runNext) {
            this.start()
        }
    }

    /**
     * The download has been properly downloaded
     */
    fun onComplete(download: QueuedDownload, fdownload: Download?) {
        // Double check that the file exists now
        if (!download.request.exists()) {
            this.onFailure(download, fdownload)
            return
        }

        // Scan for this file
        MediaScannerConnection.scanFile(
            this.context,
            arrayOf(download.request.absoluteFile.toString()),
            null
        ) { path, uri ->
            Log.i("LMT", "Scanned file $path")
        }

        download.complete()
        // remove() runs before listeners are told, so they see the track gone from the maps and
        // the next download may already be starting.
        this.remove(download, fdownload)
        this.listeners.forEach { it.onComplete(download) }
    }

    /**
     * The download failed, so let's do something about it
     */
    fun onFailure(download: QueuedDownload, fdownload: Download?) {
        // The partial file is deleted so a later start() does not see it and treat it as already
        // downloaded.
        download.request.absoluteFile?.delete()
        download.failed()

        this.remove(download, fdownload)
        this.listeners.forEach { it.onFailure(download) }
    }

    /**
     * The download has made progress
     */
    fun onProgress(download: QueuedDownload, fDownload: Download) {
        this.listeners.forEach { it.onProgress(download) }
    }

    /**
     * The download has started a request
     */
    fun onStart(download: QueuedDownload) {
        this.listeners.forEach { it.onStart(download) }
    }

    /**
     * A download has been added to the queue
     */
    fun onAdded(download: QueuedDownload) {
        this.listeners.forEach { it.onAdded(download) }
    }
}
