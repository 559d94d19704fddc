/*
 * Describes what to download as one request: a mixtape, a media item, an optional track and a
 * fetch priority. It also resolves the on-disk location of the file. The directory comes from the
 * mixtape's directory name through Util, and the file name comes from the media item. exists()
 * then checks that location on disk.
 */
package com.tellador.downloads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.model.Track;
import com.tellador.utils.Util;

import java.io.File;

import com.tonyodev.fetch2.Priority;

public final class DownloadRequest {
    private final Mixtape mixtape;
    private final Media media;
    /**
     * May be null. Both the two-argument constructor and the defaults-mask constructor can leave
     * it unset.
     */
    private final Track track;
    private final Priority priority;

    public DownloadRequest(Mixtape mixtape, Media media, Track track, Priority priority) {
        Intrinsics.checkNotNullParameter(mixtape, "mixtape");
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(priority, "priority");

        this.mixtape = mixtape;
        this.media = media;
        this.track = track;
        this.priority = priority;
    }

    public DownloadRequest(Mixtape mixtape, Media media) {
        this(mixtape, media, null, Priority.NORMAL);
    }

    public DownloadRequest(Mixtape mixtape, Media media, Track track) {
        this(mixtape, media, track, Priority.NORMAL);
    }

    // Substitutes defaults for the arguments flagged in defaultsMask (track: null, priority: NORMAL)
    public DownloadRequest(Mixtape mixtape, Media media, Track track, Priority priority, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 selects the track default and bit 8 selects the priority default. For example, a
        // mask of 12 gives track null and priority NORMAL, while a mask of 4 keeps the given
        // priority but drops the track.
        this(mixtape, media, (defaultsMask & 4) != 0 ? null : track, (defaultsMask & 8) != 0 ? Priority.NORMAL : priority);
    }

    /**
     * A zero-length file counts as absent, so a file that was created but never written reports
     * false.
     */
    public final boolean exists() {
        File absoluteFile = this.getAbsoluteFile();
        boolean isFileExist = false;
        if (absoluteFile == null) {
            return false;
        }

        if (absoluteFile.exists() && absoluteFile.length() > 0L) {
            isFileExist = true;
        }

        return isFileExist;
    }

    public final File getAbsoluteDir() {
        Util util = Util.INSTANCE;
        String directoryName = this.mixtape.getDirectoryName();
        // Throws if the mixtape has no directory name, instead of building a path from null.
        Intrinsics.checkNotNullExpressionValue(directoryName, "getDirectoryName(...)");
        return util.getDownloadSubDirectory(directoryName);
    }

    /**
     * Builds a new path on each call from the mixtape subdirectory and the media file name;
     * nothing is cached.
     */
    public final File getAbsoluteFile() {
        return new File(
                getAbsoluteDir(),
                this.media.getFilename()
        );
    }

    public final Mixtape getMixtape() {
        return mixtape;
    }

    public final Media getMedia() {
        return media;
    }

    public final Track getTrack() {
        return track;
    }

    public final Priority getPriority() {
        return priority;
    }

}
