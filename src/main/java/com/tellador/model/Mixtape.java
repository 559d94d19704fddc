/*
 * Gson model of a mixtape with its metadata, cover images, tracks, leaked tracks and release
 * timing, plus helpers that derive display state from those fields. The state key is parsed lazily
 * into an int constant and cached. The live check feeds the download and purchase button rules.
 * Track lookups and download checks walk the Tracks list, while getTracks prefers TrackLeaks when
 * any are present.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import com.tellador.interfaces.Media;
import com.tellador.utils.Util;
import com.tellador.utils.Utils;

import java.util.Date;
import java.util.List;

public class Mixtape {
    public static final int STATE_LIVE = 0;
    public static final int STATE_UNRELEASED = 1;
    public static final int STATE_COUNTDOWN = 2;
    public static final int STATE_EARLY = 3;

    @SerializedName("id")
    public int ID;

    @SerializedName("title")
    public String Title;

    @SerializedName("artist")
    public String Artist;

    @SerializedName("state")
    public String StateString;

    @SerializedName("date")
    public Date Date;

    @SerializedName("site")
    public String Site;

    @SerializedName("tracks")
    public List<Track> Tracks;

    @SerializedName("cover")
    public String Cover;

    @SerializedName("blur_cover")
    public String BlurCover;

    @SerializedName("thumbnail")
    public String Thumbnail;

    @SerializedName("blur_thumbnail")
    public String BlurThumbnail;

    @SerializedName("score")
    public String Score;

    @SerializedName("views")
    public String Views;

    @SerializedName("sharetext")
    public String ShareText;

    @SerializedName("url")
    public String Url;

    @SerializedName("download")
    public boolean Download;

    @SerializedName("guest_download")
    public boolean GuestDownload;

    @SerializedName("purchase_url")
    public String PurchaseUrl;

    @SerializedName("featured")
    public String Featured;

    @SerializedName("DJ")
    public String DJ;

    @SerializedName("releasedate")
    public Date ReleaseDate;

    @SerializedName("releaseseconds")
    public Date ReleaseSeconds;

    @SerializedName("countdownseconds")
    public int CountdownSeconds;

    @SerializedName("countdowndate")
    public Date CountdownDate;

    @SerializedName("leaked")
    public List<TrackLeak> TrackLeaks;


    /**
     * Parsed form of StateString; -1 means it has not been parsed yet.
     */
    private int intState = -1; // cache
    /**
     * Transient, so Gson neither reads nor writes it.
     */
    public transient long FromTime;

    /**
     * Parses StateString on first use and caches the result. A null string returns STATE_LIVE
     * without caching. A string that matches no case leaves the cache at -1, which is returned and
     * matches no state constant.
     */
    private int getState() {
        if (intState < 0) {
            String str = StateString;
            if (str == null) {
                return STATE_LIVE;
            } else {
                switch (str) {
                    case "live":
                        intState = STATE_LIVE;
                        break;
                    case "early":
                        intState = STATE_EARLY;
                        break;
                    case "unreleased":
                        intState = STATE_UNRELEASED;
                        break;
                    case "countdown":
                        intState = STATE_COUNTDOWN;
                        break;
                }
            }
        }
        return intState;
    }

    public boolean isCompilation() {
        // True only for a non-null, empty artist; a null artist does not count as a compilation.
        return Artist != null && Artist.length() == 0;
    }

    public boolean isLive() {
        return getState() == STATE_LIVE;
    }

    public boolean hasCountdown() {
        return getState() == STATE_COUNTDOWN;
    }

    public String getDirectoryName() {
        return Util.INSTANCE.getSafeFilename(getFullTitle());
    }

    public String getFullTitle() {
        // Joins as Artist - Title when an artist is set, so artist A and title B give A - B;
        // otherwise it returns just the title.
        return Artist != null && !Artist.isEmpty() ? Artist + " - " + Title : Title;
    }

    public String getArtistAndTitle() {
        return Utils.getArtistAndTitle(Artist, Title);
    }

    public boolean hasTracks() {
        return Tracks != null && Tracks.size() > 0;
    }

    /**
     * Returns the leaked tracks whenever that list is non-empty, otherwise Tracks, which may be
     * null.
     */
    public List<? extends Media> getTracks() {
        if (TrackLeaks != null && TrackLeaks.size() > 0)
            return TrackLeaks;
        return Tracks;
    }


    /**
     * Searches only Tracks, not TrackLeaks, and returns null when the list is null or no ID
     * matches.
     */
    public Track findTrack(int trackId) {
        if (Tracks != null) {
            for (Track t : Tracks) {
                if (t.ID == trackId)
                    return t;
            }
        }
        return null;
    }

    public boolean showPurchaseButton() {
        // This is false whenever the download button shows, so the two buttons never appear
        // together.
        return PurchaseUrl != null && PurchaseUrl.length() > 0 && !showDownloadButton() && isLive();
    }

    public boolean showDownloadButton() {
        if (Download) {
            if (isLive() && canDownloadAnyTrack())
                return true;
        }
        return false;
    }

    /**
     * Returns true as soon as one track has a non-empty download URL.
     */
    public boolean canDownloadAnyTrack() {
        if (Tracks != null) {
            for (Track t : Tracks) {
                if (t.DownloadUrl != null && t.DownloadUrl.length() > 0)
                    return true;
            }
        }
        return false;
    }
}
