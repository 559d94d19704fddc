/*
 * Presents a leak entry as playable media, taking the artist and title from its single Title field
 * split at the first " - ". Playback and download both use AudioURL, and there is no cover or
 * local file. The download, favorite and share handlers do nothing. Play start and finish post
 * events and analytics only when TrackID is positive.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import com.tellador.interfaces.DownloadCallback;
import com.tellador.interfaces.Media;
import com.tellador.utils.Analytics;
import com.tellador.utils.Events;
import com.tellador.utils.Util;

/**
 * TrackLeak API object.
 *
 * Note: Various track leak metadata is parsed from the title.
 *
 */
public class TrackLeak implements Media {
    /**
     * Mixtape ID.
     */
    @SerializedName("mixtape_id")
    public int MixtapeID;

    /**
     * ID.
     */
    @SerializedName("track_id")
    public int TrackID;

    @SerializedName("duration")
    public String Duration;

    @SerializedName("downloadable")
    public boolean Downloadable;

    /**
     * Full track name; artist and title are separated by " - ".
     */
    @SerializedName("title")
    public String Title;

    @SerializedName("audioURL")
    public String AudioURL;

    @Override
    public String getArtist() {
        // Parse artist from title
        int offsetArtistName = Title.indexOf(" - ");
        // indexOf gives -1 when there is no separator, so the artist is null; Title must not be
        // null here. For "Artist - Song" the offset is 6 and the artist is "Artist".
        if (offsetArtistName > -1) {
            return Title.substring(0, offsetArtistName).trim();
        }

        return null;
    }

    @Override
    public String getCoverUrl() {
        return null;
    }

    @Override
    public void getDownload(DownloadCallback callback) {
        // Only the Downloadable flag decides this; AudioURL is passed on without being checked,
        // and the unavailable case carries no DownloadInfo.
        if (this.hasDownload()) {
            callback.onSuccess(AudioURL);
        } else {
            callback.onDownloadUnavailable(null);
        }
    }

    @Override
    public int getDuration() {
        try {
            // A null or non-numeric Duration throws, and the catch turns it into 0.
            return Integer.parseInt(Duration);
        } catch (Exception ignored) {
        }

        return 0;
    }

    @Override
    public String getFilename() {
        // The whole title, artist included, becomes the file name, with no track-number prefix.
        return Util.INSTANCE.getSafeFilename(getFullTitle()) + ".mp3";
    }

    @Override
    public String getFullTitle() {
        return Title;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getLocalPlaybackUrl() {
        return null;
    }

    @Override
    public int getMixtapeId() {
        return MixtapeID;
    }

    @Override
    public String getPlaybackUrl(boolean preferHlsUrl) {
        // Return the audio url
        return AudioURL;
    }

    @Override
    public String getTitle() {
        // Parse title, skipping artist name
        int offsetArtistName = Title.indexOf(" - ");
        if (offsetArtistName > -1) {
            // The +3 skips the " - " separator: for "Artist - Song" the offset is 6 and
            // substring(9) gives "Song".
            return Title.substring(offsetArtistName + 3).trim();
        }

        return Title;
    }

    @Override
    public boolean hasDownload() {
        return Downloadable;
    }

    @Override
    public boolean hasLocalPlayback() {
        return false;
    }

    @Override
    public boolean isPodcast() {
        return false;
    }

    @Override
    public void onDownloadClicked() {

    }

    @Override
    public void onFavoriteClicked() {

    }

    @Override
    public void onPlayFinish(boolean didComplete, float totalPlaybackTime) {
        // Check if we have valid track leak
        if (TrackID > 0) {
            // These calls pass the raw ids instead of this object, and a TrackID of 0 or below
            // sends nothing.
            Events.INSTANCE.postTrackPlayCompleted(TrackID, totalPlaybackTime);
            Analytics.trackPlaySuccess(TrackID);
        }
    }

    @Override
    public void onPlayStart() {
        // Check if we have valid track leak
        if (TrackID > 0) {
            Events.INSTANCE.postTrackPlayStart(TrackID, MixtapeID);
            Analytics.trackPlay(TrackID);
        }
    }

    @Override
    public void onShareClicked() {

    }
}
