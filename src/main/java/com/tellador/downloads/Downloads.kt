/*
 * Coordinates downloading tracks and mixtapes into the library. Request lists are filtered down to
 * those with download data that are not already queued or on disk. The remaining requests are
 * recorded on the server and passed to DownloadQueue. The listener registered in init turns queue
 * callbacks into EventBus posts, DB download rows and analytics events, and checks whether a whole
 * mixtape has finished. Lookup helpers find offline copies in three places: the library file (from
 * the DownloadRequest path, then the DB path), a MediaStore Downloads row on Android Q and later,
 * and the streaming cache file. init must run before any other member, because context, eventBus
 * and db are lateinit.
 */
package com.tellador.downloads

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.MediaStore
import android.util.Log
import com.tellador.Prefs
import com.tellador.ads.AdManager
import com.tellador.database.DBHelper
import com.tellador.interfaces.Media
import com.tellador.model.DownloadInfo
import com.tellador.model.Mixtape
import com.tellador.model.MixtapeResult
import com.tellador.model.Track
import com.tellador.model.TrackLeak
import com.tellador.net.BaseCallback
import com.tellador.net.TellaDorApi
import com.tellador.utils.Alerts
import com.tellador.utils.Events
import com.tellador.utils.Util
import com.tellador.utils.Utils
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import com.tonyodev.fetch2.Priority

object Downloads {
    private const val TAG = "Downloads"
    /**
     * Set only in init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application
    private lateinit var eventBus: EventBus
    private lateinit var db: DBHelper

    /**
     * Set to true each time addQueue hands requests to the queue, and cleared by onComplete once
     * the queue is empty, so the "Downloads complete" toast shows once per batch rather than once
     * per file.
     */
    private var downloadDidStart = false

    /**
     * Time in milliseconds of the last "Download started" toast; addQueue shows no new toast
     * within 5000 ms of it.
     */
    private var lastDownloadStart = 0L
    
    // Minimum free space in megabytes
    private const val FREE_SPACE_MB = 25
    /**
     * When either warning flag is true, checkFreeSpace returns at once, so the low-space event is
     * posted at most once while this object lives.
     */
    private var freeSpaceWarningLibrary = false
    private var freeSpaceWarningApp = false

    // Events
    class EventAllAlreadyDownload(val single: Boolean, val location: String?)
    class EventAllDownloadsComplete
    class EventDownloadAlreadyQueued
    /**
     * Posted after success, failure and cancel, and for requests whose file already exists, so
     * subscribers can clear progress state whatever the outcome.
     */
    class EventDownloadComplete(val trackID: Int)
    class EventDownloadFailed(val trackID: Int)
    class EventDownloadManagerDisabled
    class EventDownloadProgress(val request: DownloadRequest)
    /**
     * complete is true only when every track with download data is offline playable and at least
     * one track is; trackIds holds the IDs that have a DB row after the sync.
     */
    class EventDownloadSyncComplete(
        val mixtapeId: Int,
        val complete: Boolean,
        val trackIds: List<Int>
    )
    /**
     * addQueue passes null when none of the requested media has download data.
     */
    class EventDownloadUnavailable(val info: DownloadInfo?)
    class EventDownloadsStarted
    /**
     * checkFreeSpace always posts this with true, after measuring the download directory.
     */
    class EventFreeSpaceLow(val toLibrary: Boolean)
    class EventMembersOnly
    class EventMixtapeDownloadComplete
    class EventQueueFull

    /**
     * Registers the queue listener; the callbacks below act only on requests whose track is
     * non-null, except the empty-queue check in onComplete.
     */
    fun init(ctx: Application) {
        this.context = ctx
        eventBus = EventBus.getDefault()
        db = DBHelper.getInstance()

        DownloadQueue.initialize(ctx)
        DownloadQueue.listeners.add(object : DownloadQueue.DownloadListener {
            override fun onStart(download: QueuedDownload) {
                download.request.track?.let { track ->
                    Events.postTrackDownloadStart(track)
                }
            }

            override fun onProgress(download: QueuedDownload) {
                if (download.request.track != null) {
                    eventBus.post(EventDownloadProgress(download.request))
                }
            }

            // A failed re-download keeps the DB row when a library copy is still found, so an
            // earlier good file stays listed; EventDownloadComplete is posted anyway so progress
            // UI stops.
            override fun onFailure(download: QueuedDownload) {
                download.request.track?.let { track ->
                    // Only delete download from DB if file doesn't exist.
                    if (!isDownloadedToLibrary(download.request.mixtape, track)) {
                        db.deleteDownload(track.ID)
                    }
                    eventBus.post(EventDownloadComplete(track.ID))
                    Events.postTrackDownloadFail(track)
                }
            }

            override fun onComplete(download: QueuedDownload) {
                download.request.track?.let { track ->
                    db.deleteDownload(track.ID)
                    db.insertDownload(download.request)
                    Events.postTrackDownloadSuccess(track)
                    eventBus.post(EventDownloadComplete(track.ID))

                    // Check mixtape complete if there are no other downloads from this
                    // mixtape queued
                    if (!DownloadQueue.isDownloadingFromMixtape(track.MixtapeID)) {
                        checkMixtapeDownloadSuccess(download.request.mixtape)
                    }
                }

                if (DownloadQueue.isEmpty() && downloadDidStart) {
                    downloadDidStart = false
                    Alerts.toast(context, "Downloads complete")
                }
            }

            override fun onCancel(download: QueuedDownload) {
                download.request.track?.let { track ->
                    // Only delete download from DB if file doesn't exist.
                    if (!isDownloadedToLibrary(download.request.mixtape, track)) {
                        db.deleteDownload(track.ID)
                    }
                    eventBus.post(EventDownloadComplete(track.ID))
                }
            }

            override fun onAdded(download: QueuedDownload) {
                if (download.request.track != null) {
                    eventBus.post(EventDownloadProgress(download.request))
                }
            }
        })
    }

    /**
     * Filters in stages: requests with download data, then not already queued, then not already on
     * disk. Each empty stage posts its own event and returns false. Example: three requests, one
     * without download data, one queued and one already on disk: 2 valid, 1 not queued, 0
     * downloadable, so EventAllAlreadyDownload(false, first request's directory) is posted.
     * Returns true only when something was queued.
     */
    fun addQueue(list: List<DownloadRequest>, priority: Priority = Priority.NORMAL): Boolean {
        // Runs before any filtering, so a call that ends up queuing nothing can still post
        // EventFreeSpaceLow.
        checkFreeSpace()
        val validRequests = list.filter { it.media.hasDownload() }
        if (validRequests.isEmpty()) {
            eventBus.post(EventDownloadUnavailable(null))
            return false
        }

        val notQueued = filterQueued(validRequests)
        if (notQueued.isEmpty()) {
            eventBus.post(EventDownloadAlreadyQueued())
            return false
        }

        val downloadable = filterExisting(notQueued)
        if (downloadable.isEmpty()) {
            // single reflects the caller's original list size, not how many were filtered out; the
            // location comes from the first request in that list.
            eventBus.post(EventAllAlreadyDownload(list.size == 1, 
                    if (list.isNotEmpty()) list[0].absoluteDir?.absolutePath else null))
            return false
        }

        // Update download count
        Prefs.downloadsSincePrompt = Prefs.downloadsSincePrompt + downloadable.size

        // Record on server
        val trackIds = downloadable.mapNotNull { it.track?.ID }
        // Requests without a track are queued but not recorded on the server; the IDs are sent as
        // one comma-separated string.
        if (trackIds.isNotEmpty()) {
            saveDownloadToServer(trackIds.joinToString(","))
        }

        // Add to queue
        DownloadQueue.add(downloadable)

        downloadDidStart = true
        // Example: calls 3 s apart produce one toast; a call 6 s after the last toast produces
        // another.
        if (System.currentTimeMillis() - lastDownloadStart > 5000) {
            lastDownloadStart = System.currentTimeMillis()
            Alerts.toast(context, "Download started")
        }
        return true
    }

    fun cancelDownload(track: Track) {
        DownloadQueue.cancel(track)
    }

    fun cancelPriorDownloads() {
        DownloadQueue.cancelByPriority(Priority.LOW)
    }

    /**
     * The check runs off the main thread and the listener fires on the main looper; nothing is
     * posted when the mixtape is not complete.
     */
    fun checkMixtapeDownloadSuccess(mixtape: Mixtape) {
        isMixtapeDownloaded(mixtape, object : DownloadCheckListener {
            override fun onResult(result: Boolean) {
                if (result) {
                    Events.postMixtapeDownloadSuccess(mixtape.ID)
                    eventBus.post(EventMixtapeDownloadComplete())
                }
            }
        })
    }

    /**
     * Before Android Q, or without a mixtape, this returns false without querying. RELATIVE_PATH
     * must match exactly, including the trailing separator. Example: directory "X" and file
     * "a.mp3" give the arguments "a.mp3" and "Download/X/".
     */
    private fun checkFileExistsInMediaStore(mixtape: Mixtape?, media: Media): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false
        if (mixtape == null) return false
        
        val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
        // Both name and folder must match, with the folder being Download/<mixtape directory>/.
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + 
                MediaStore.MediaColumns.RELATIVE_PATH + "=?"
        val selectionArgs = arrayOf(
            media.getFilename(), 
            Environment.DIRECTORY_DOWNLOADS + File.separator + mixtape.getDirectoryName() + File.separator
        )
        
        // A null cursor counts as not found; use closes the cursor on every path, including the
        // early return.
        context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI, 
            projection, 
            selection, 
            selectionArgs, 
            null
        )?.use { cursor ->
            return cursor.count > 0
        }
        return false
    }

    /**
     * Check that the system has a certain amount of storage available before
     * downloading.
     *
     * Shows a warning if the minimum storage requirements are not met,
     * if space is running low for the first time.
     */
    private fun checkFreeSpace() {
        if (freeSpaceWarningLibrary) return
        if (freeSpaceWarningApp) return

        // An IllegalArgumentException from the directory lookup is logged, and the check is
        // skipped.
        val dir = try {
            Util.INSTANCE.getDownloadDirectory()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }
        if (dir == null) return
        val bytes = megabytesAvailable(dir)
        // bytes holds megabytes, and -1 means measuring failed. Example: 20.5 means below 25, so
        // the warning is raised; -1 raises nothing.
        if (bytes > -1 && bytes < FREE_SPACE_MB) {
            // Free space limit reached.
            freeSpaceWarningLibrary = true
            eventBus.post(EventFreeSpaceLow(true))
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun getBytesAvailable(fs: StatFs): Long {
        // Block size times available blocks, using the long getters available from API 18.
        return fs.blockSizeLong * fs.availableBlocksLong
    }

    private fun getBytesAvailableDeprecated(fs: StatFs): Long {
        return fs.blockSize.toLong() * fs.availableBlocks.toLong()
    }

    /**
     * The path built by DownloadRequest is used only when the given mixtape is the one the media
     * belongs to. Otherwise the DB path is tried. Either way, only an existing file is returned;
     * for the DB path it must also be non-empty.
     */
    fun getLibraryFile(mixtape: Mixtape?, media: Media): File? {
        if (mixtape != null && mixtape.ID == media.getMixtapeId()) {
            val request = DownloadRequest(mixtape, media)
            if (request.exists()) {
                return request.absoluteFile
            }
        }
        
        // Fallback to db method
        if (media.getId() > 0) {
            val dbPath = db.getDownload(media.getId())
            // Only DB values beginning with "/" are treated as file paths; any other stored form
            // is ignored here.
            if (dbPath != null && dbPath.substring(0, 1) == "/") {
                val f = File(dbPath)
                if (f.exists() && f.length() > 0) {
                    return f
                }
            }
        }
        return null
    }

    /**
     * Same name-and-folder match as checkFileExistsInMediaStore. The _ID of the first row is
     * appended to the Downloads collection URI, so callers can open a copy that has no direct file
     * path.
     */
    fun getMediaStoreUri(mixtape: Mixtape, media: Media): Uri? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        // This matches by file name and the mixtape folder, and returns the first row found.
        val selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + 
                MediaStore.MediaColumns.RELATIVE_PATH + "=?"
        val selectionArgs = arrayOf(
            media.getFilename(), 
            Environment.DIRECTORY_DOWNLOADS + File.separator + mixtape.getDirectoryName() + File.separator
        )
        
        context.contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI, 
            projection, 
            selection, 
            selectionArgs, 
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Safe to use the throwing lookup because _ID is in the projection.
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val uriId = cursor.getLong(idColumn)
                return ContentUris.withAppendedId(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, 
                    uriId
                )
            }
        }
        return null
    }

    /**
     * Return the best available local file for the given track.
     *
     * Depending on the whether a library version has been downloaded this
     * will return a File object referencing it, or a reference to the
     * cached file, if downloaded.
     *
     * Returns null if neither file is available.
     */
    fun getOfflinePlaybackFile(mixtape: Mixtape?, media: Media): File? {
        // The library copy wins over the cache. MediaStore rows are not considered, so
        // isOfflinePlayable can be false while isDownloadedToLibrary is true.
        var f = getLibraryFile(mixtape, media)
        if (f != null) return f
        return getStreamFile(media)
    }

    fun getStreamFile(media: Media): File? {
        // Media with an ID of zero or less never resolve to a cache file, because the cache file
        // is keyed by ID.
        if (media.getId() > 0) {
            val f = Utils.trackFile(media.getId())
            if (f.exists()) return f
        }
        return null
    }

    fun downloadMixtape(mixtape: Mixtape) {
        val guest = Prefs.isAuthenticated
        // Not authenticated, on a mixtape without GuestDownload, means EventMembersOnly is posted
        // and nothing is queued.
        if (!guest && !mixtape.GuestDownload) {
            eventBus.post(EventMembersOnly())
            return
        }

        // Each track is passed as both media and track. A null track list gives an empty list,
        // which makes addQueue post EventDownloadUnavailable(null).
        val requests = mixtape.Tracks?.map { 
            DownloadRequest(mixtape, it, it) 
        } ?: emptyList()

        // Analytics and the start event fire only when addQueue actually queued something.
        if (addQueue(requests)) {
            AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.MIXTAPE_DOWNLOAD)
            Events.postMixtapeDownloadStart(mixtape.ID)
        }
    }

    fun downloadPriorDownloads(tracks: List<Track>, mixtapes: Map<Int, Mixtape>) {
        val requests = mutableListOf<DownloadRequest>()
        for (track in tracks) {
            // Tracks whose mixtape is missing from the map are skipped without any event.
            val mixtape = mixtapes[track.MixtapeID]
            if (mixtape != null) {
                // Queued at LOW priority, which is what cancelPriorDownloads and
                // isDownloadingPriorDownloads select on.
                requests.add(DownloadRequest(mixtape, track, track, Priority.LOW))
            }
        }
        addQueue(requests, Priority.LOW)
    }

    fun downloadTrack(mixtape: Mixtape, track: Track) {
        val guest = Prefs.isAuthenticated
        if (!guest && !mixtape.GuestDownload) {
            eventBus.post(EventMembersOnly())
            return
        }

        val request = DownloadRequest(mixtape, track, track)
        if (addQueue(listOf(request))) {
            AdManager.INSTANCE.trackUserEvent(AdManager.UserEvent.TRACK_DOWNLOAD)
        }
    }

    fun downloadTrackLeak(mixtape: Mixtape, leak: TrackLeak) {
        // Unlike tracks, leaks get no membership check and no analytics call.
        val request = DownloadRequest(mixtape, leak)
        addQueue(listOf(request))
    }

    /**
     * Drops requests already queued. For requests whose file already exists, it re-records the DB
     * row and posts EventDownloadComplete instead of downloading again. Only requests with
     * download data are kept.
     */
    fun filterExisting(list: List<DownloadRequest>): List<DownloadRequest> {
        val downloadable = mutableListOf<DownloadRequest>()
        for (item in list) {
            val track = item.track
            // If already queued then exclude
            if (track != null && DownloadQueue.isDownloading(track)) continue
            
            // If file exists then exclude
            if (item.exists()) {
                // A request that exists on disk but has no track is dropped without any DB change.
                val trackId = track?.ID ?: continue
                db.deleteDownload(trackId)
                db.insertDownload(item)
                eventBus.post(EventDownloadComplete(trackId))
                continue
            }
            
            // Must have valid download data
            if (item.media.hasDownload()) {
                downloadable.add(item)
            }
        }
        return downloadable
    }

    fun filterQueued(list: List<DownloadRequest>): List<DownloadRequest> {
        val notQueued = mutableListOf<DownloadRequest>()
        for (item in list) {
            val track = item.track
            // Requests without a track are never treated as queued, so they always pass.
            if (track != null && DownloadQueue.isDownloading(track)) continue
            notQueued.add(item)
        }
        return notQueued
    }

    fun getIndividualFileProgress(track: Track): Int {
        return DownloadQueue.getDownloadProgress(track)
    }

    /**
     * Check whether the specified track is available offline.
     *
     * This will return true if there is either a cached or library
     * version available.
     */
    fun isOfflinePlayable(mixtape: Mixtape?, media: Media): Boolean {
        return getOfflinePlaybackFile(mixtape, media) != null
    }

    /**
     * Checks whether the track has been downloaded to the library.
     */
    fun isDownloadedToLibrary(mixtape: Mixtape?, media: Media): Boolean {
        // True for a local library file, or on Android Q and later for a matching MediaStore
        // Downloads row.
        return getLibraryFile(mixtape, media) != null || 
               checkFileExistsInMediaStore(mixtape, media)
    }

    fun isDownloadedToLibrary(mixtape: Mixtape?, media: Media, 
                              listener: DownloadCheckListener) {
        // Runs on a new thread because the check touches files and may query MediaStore. The
        // result is posted to the main looper.
        thread(start = true) {
            val result = isDownloadedToLibrary(mixtape, media)
            Handler(Looper.getMainLooper()).post {
                listener.onResult(result)
            }
        }
    }

    fun isDownloading(track: Track): Boolean {
        return DownloadQueue.isDownloading(track)
    }

    fun isDownloadingFromMixtape(mixtapeId: Int): Boolean {
        return DownloadQueue.isDownloadingFromMixtape(mixtapeId)
    }

    fun isDownloadingPriorDownloads(): Boolean {
        return DownloadQueue.isDownloading(Priority.LOW)
    }

    /**
     * Check whether the file is available offline (e.g. cached) but
     * has not been downloaded to the library.
     */
    fun isMissingLibraryDownload(mixtape: Mixtape?, media: Media): Boolean {
        // Needs a mixtape and a positive ID. True only when a cache file exists and no library
        // file does.
        if (mixtape != null && media.getId() > 0) {
            val libraryFile = getLibraryFile(mixtape, media)
            val streamFile = getStreamFile(media)
            
            // If offline but not downloaded
            return streamFile != null && libraryFile == null
        }
        return false
    }

    /**
     * Check whether the mixtape is already downloaded to the
     * library.
     */
    fun isMixtapeDownloaded(mixtape: Mixtape?): Boolean {
        // Check each of the tracks exists
        var count = 0
        // Tracks without download data are skipped. The result is true only when at least one
        // downloadable track exists and all of them are in the library. Example: three tracks, one
        // without data and two downloaded, give count 2 and true; tracks all without data give
        // count 0 and false.
        val tracks = mixtape?.Tracks ?: return false

        for (item in tracks) {
            // If track has no download then consider complete
            if (!item.hasDownload()) continue

            if (!isDownloadedToLibrary(mixtape, item)) {
                return false
            }
            count++
        }

        return count > 0
    }

    fun isMixtapeDownloaded(mixtape: Mixtape, listener: DownloadCheckListener) {
        thread(start = true) {
            val result = isMixtapeDownloaded(mixtape)
            Handler(Looper.getMainLooper()).post {
                listener.onResult(result)
            }
        }
    }

    /**
     * Check if tracks in a mixtape are individually available
     * offline but not downloaded. Will return true if at least
     * one track meets this condition.
     */
    fun isMissingLibraryDownloads(mixtape: Mixtape): Boolean {
        // Stops with false as soon as any track has neither copy. Otherwise it returns true when
        // at least one track has only a cache copy. Example: tracks with library, cache only and
        // library give true; add one track with no copy and the result is false.
        var missing = false
        for (item in mixtape.Tracks) {
            val libraryFile = getLibraryFile(mixtape, item)
            val streamFile = getStreamFile(item)
            
            if (libraryFile == null && streamFile == null) {
                // At least one track unavailable
                return false
            } else if (libraryFile == null) {
                missing = true
            }
        }
        return missing
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun megabytesAvailable(f: File): Float {
        // -1 is the failure value when StatFs throws; the byte count is divided by 1048576 bytes
        // per megabyte.
        var megAvailable = -1.0f
        try {
            val stat = StatFs(f.path)
            megAvailable = getBytesAvailable(stat) / 1048576.0f
        } catch (e: Exception) {
            // Make best effort
        }
        return megAvailable
    }

    /**
     * Deletes any tracks downloaded from this mixtape
     */
    fun deleteMixtapeDownloads(id: Int) {
        // We need to load the mixtape before we delete it
        TellaDorApi.api().getMixtape(id).enqueue(object : BaseCallback<MixtapeResult?>() {
            // The track list comes from the server response, so local files are found from current
            // mixtape data. A null response or mixtape does nothing.
            override fun handleResponse(data: MixtapeResult?) {
                data?.Mixtape?.let { mixtape ->
                    mixtape.Tracks?.forEach { track ->
                        // Delete file
                        DownloadRequest(mixtape, track).absoluteFile?.delete()
                        
                        // Delete cached file
                        Utils.trackFile(track.ID)?.delete()
                    }
                    
                    // Delete directory
                    val dir = mixtape.getDirectoryName()
                    val downloadDir = Util.INSTANCE.getDownloadSubDirectory(dir)
                    if (downloadDir != null) {
                        val children = downloadDir.list()
                        // The folder is removed only when it exists and lists no children, so a
                        // folder holding other files is kept.
                        if (downloadDir.exists() && children != null && children.size == 0) {
                            try {
                                downloadDir.delete()
                            } catch (e: IOException) {
                                // Fail silently
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Remove mixtape downloads from the server; don't delete any local
     * files.
     */
    fun deleteTracksFromServer(id: Int) {
        // IDs come from the local DB and its rows are left as they are. Nothing is sent when not
        // authenticated.
        val ids = DBHelper.getInstance().getDownloadTrackIDsForMixtape(id)
        if (Prefs.isAuthenticated) {
            TellaDorApi.api().deleteDownloads(Prefs.authToken, Utils.encodeArray(ids))
                .enqueue(object : BaseCallback<Void?>() {
                    override fun handleResponse(data: Void?) {
                        Log.i(TAG, "Download deleted")
                    }
                })
        }
    }

    private fun saveDownloadToServer(csv: String) {
        // Only authenticated users are recorded; the result is only logged.
        if (Prefs.isAuthenticated) {
            TellaDorApi.api().addDownloads(
                    Prefs.authToken,
                    Utils.encodeArray(csv)).enqueue(object : BaseCallback<Void?>() {
                override fun handleResponse(data: Void?) {
                    Log.i(TAG, "Download recorded")
                }
            })
        }
    }

    fun syncMixtapeDownloads(mixtape: Mixtape?) {
        if (mixtape == null) return

        // Reconciles DB rows with what is actually playable offline, on a background thread.
        // shouldClearComplete becomes true at the first track that has download data but is not
        // playable, and stays true. Example: A is playable with no row and B has data, is not
        // playable and has a row. A is inserted and B deleted, giving complete=[A]; B makes the
        // event's complete flag false.
        thread(start = true) {
            val downloads = DBHelper.getInstance().getMixtapeDownloadTracks(mixtape.ID)
            val complete = downloads.map { it.ID }.toMutableList()
            val synced = mutableListOf<Int>()

            var shouldClearComplete = false

            for (track in mixtape.Tracks) {
                val download = isOfflinePlayable(mixtape, track)
                if (download) synced.add(track.ID)

                if (!shouldClearComplete && 
                    (!track.hasDownload() || download)) {
                    // Still considered intact
                } else {
                    shouldClearComplete = true
                }

                // The DB row is changed only where offline state and the recorded list disagree;
                // matching tracks are left untouched.
                if (download != complete.contains(track.ID)) {
                    DBHelper.getInstance().deleteDownload(track.ID)

                    // Add saved downloads
                    if (download) {
                        DBHelper.getInstance().insertDownload(DownloadRequest(mixtape, track, track))
                        complete.add(track.ID)
                    } else {
                        complete.remove(track.ID)
                    }
                }
            }

            // A mixtape with no playable track is never reported complete, even when no track has
            // download data.
            if (!shouldClearComplete && synced.size > 0) {
                EventBus.getDefault().post(EventDownloadSyncComplete(mixtape.ID, true, complete))
            } else {
                EventBus.getDefault().post(EventDownloadSyncComplete(mixtape.ID, false, complete))
            }
        }
    }

    /**
     * Calls the listener upon completion (on the UI thread)
     */
    interface DownloadCheckListener {
        /**
         * Called once per check, on the main thread, with the result computed on the worker
         * thread.
         */
        fun onResult(result: Boolean)
    }
}
