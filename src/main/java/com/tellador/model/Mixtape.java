package com.tellador.model;

import json.JsonName;

import com.tellador.interfaces.Media;
import com.tellador.utils.Util;
import com.tellador.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * A mixtape as served by the API; the state string maps onto the STATE_ constants.
 */
public class Mixtape {
    public static final int STATE_LIVE = 0;
    public static final int STATE_UNRELEASED = 1;
    public static final int STATE_COUNTDOWN = 2;
    public static final int STATE_EARLY = 3;

    @JsonName("id")
    public int ID;

    @JsonName("title")
    public String Title;

    @JsonName("artist")
    public String Artist;

    @JsonName("state")
    public String StateString;

    @JsonName("date")
    public Date Date;

    @JsonName("site")
    public String Site;

    @JsonName("tracks")
    public List<Track> Tracks;

    @JsonName("cover")
    public String Cover;

    @JsonName("blur_cover")
    public String BlurCover;

    @JsonName("thumbnail")
    public String Thumbnail;

    @JsonName("blur_thumbnail")
    public String BlurThumbnail;

    @JsonName("score")
    public String Score;

    @JsonName("views")
    public String Views;

    @JsonName("sharetext")
    public String ShareText;

    @JsonName("url")
    public String Url;

    @JsonName("download")
    public boolean Download;

    @JsonName("guest_download")
    public boolean GuestDownload;

    @JsonName("purchase_url")
    public String PurchaseUrl;

    @JsonName("featured")
    public String Featured;

    @JsonName("DJ")
    public String DJ;

    @JsonName("releasedate")
    public Date ReleaseDate;

    @JsonName("releaseseconds")
    public Date ReleaseSeconds;

    @JsonName("countdownseconds")
    public int CountdownSeconds;

    @JsonName("countdowndate")
    public Date CountdownDate;

    @JsonName("leaked")
    public List<TrackLeak> TrackLeaks;


    /**
     * -1 means not yet resolved; once set, getState never reads StateString again.
     */
    private int intState = -1; // cache
    public transient long FromTime;

    /**
     * A null state counts as live but is not cached. An unknown string leaves -1, which matches no
     * STATE_ constant.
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

    /**
     * Only an empty, non-null Artist marks a compilation; a null Artist does not.
     */
    public boolean isCompilation() {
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
        return Artist != null && !Artist.isEmpty() ? Artist + " - " + Title : Title;
    }

    public String getArtistAndTitle() {
        return Utils.getArtistAndTitle(Artist, Title);
    }

    public boolean hasTracks() {
        return Tracks != null && Tracks.size() > 0;
    }

    /**
     * Leaked tracks, when there are any, replace the regular list. Returns null if both lists are
     * null.
     */
    public List<? extends Media> getTracks() {
        if (TrackLeaks != null && TrackLeaks.size() > 0)
            return TrackLeaks;
        return Tracks;
    }


    /**
     * Searches Tracks only, never TrackLeaks; returns null when no ID matches.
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

    /**
     * Never shown together with the download button, and only for live mixtapes.
     */
    public boolean showPurchaseButton() {
        return PurchaseUrl != null && PurchaseUrl.length() > 0 && !showDownloadButton() && isLive();
    }

    /**
     * Needs the Download flag, live state and at least one track with a non-empty URL.
     */
    public boolean showDownloadButton() {
        if (Download) {
            if (isLive() && canDownloadAnyTrack())
                return true;
        }
        return false;
    }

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
