package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import com.tellador.Prefs;
import com.tellador.downloads.Downloads;
import com.tellador.interfaces.DownloadCallback;
import com.tellador.interfaces.Media;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Analytics;
import com.tellador.utils.Events;
import com.tellador.utils.Util;
import com.tellador.utils.Utils;
import com.tellador.utils.console;

import org.greenrobot.eventbus.EventBus;

/**
 * API track model. The display strings built by the format methods are cached on first use and do
 * not follow later field changes.
 */
public final class Track implements Media {
    /**
     * ID.
     */
    @SerializedName("track_id")
    public int ID;

    @SerializedName("track_artist")
    public String Artist;

    @SerializedName("track_title")
    public String Title;

    @SerializedName("track_duration")
    public String Duration;

    @SerializedName("track_number")
    public String Number;

    @SerializedName("track_mixtape_cover")
    public String CoverUrl;

    @SerializedName("track_mixtape_thumb")
    public String ThumbUrl;

    @SerializedName("download_url")
    public String DownloadUrl;

    @SerializedName("purchase_url")
    public String PurchaseUrl;

    @SerializedName("track_sharetext")
    public String ShareText;

    @SerializedName("track_mixtape_id")
    public int MixtapeID;

    @SerializedName("emoji")
    public String Emoji;

    /**
     * Playlist track ID.
     */
    @SerializedName("track_dbid")
    public int PlaylistTrackID;

    @SerializedName("track_url")
    public String TrackUrl;

    @SerializedName("mp3_url")
    public String Mp3Url;

    @Override
    public String getArtist() {
        return Artist;
    }

    @Override
    public String getCoverUrl() {
        return CoverUrl;
    }

    @Override
    public void getDownload(DownloadCallback callback) {
        // Get download info
        TellaDorApi.api().getDownloadInfo(ID, Prefs.INSTANCE.getAuthToken()).enqueue(new BaseCallback<DownloadInfo>() {
            @Override
            protected void handleResponse(DownloadInfo downloadInfo) {
                // Check if download is available
                if (downloadInfo.DownloadUrl != null) {
                    callback.onSuccess(downloadInfo.DownloadUrl);
                    return;
                }

                // Download is not available, notify callback
                callback.onDownloadUnavailable(downloadInfo);
            }

            @Override
            protected void onError(String errorMessage) {
                // Forward error to download callback
                callback.onError(errorMessage);
            }
        });
    }

    @Override
    public int getDuration() {
        try {
            // A plain integer string such as "215" gives 215. Null, "3:35" or fractional text
            // fails to parse and yields 0.
            return Integer.parseInt(Duration);
        } catch (Exception ignored) {
        }

        return 0;
    }

    @Override
    public String getFilename() {
        // The track number is zero-padded to two digits. Track 3 titled "Intro" gives "03_", then
        // the safe form of "Intro", then ".mp3". A missing number gives "00_".
        return String.format("%02d", getTrackNumber()) + "_" + Util.INSTANCE.getSafeFilename(Title) + ".mp3";
    }

    @Override
    public String getFullTitle() {
        // Get the artist name
        String artistName = Artist;

        // Check if artist name is valid
        if (artistName == null || artistName.isEmpty()) {
            // Return only title if there is no artist name
            return Title;
        }

        // A null Title still concatenates, giving "Artist - null".
        return Artist + " - " + Title;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public String getLocalPlaybackUrl() {
        // Check if file exists
        if (Utils.trackFileExists(ID)) {
            // Return path for file
            return "file://" + Utils.trackFile(ID);
        }

        // Track was not found
        return null;
    }

    @Override
    public int getMixtapeId() {
        return MixtapeID;
    }

    @Override
    public String getPlaybackUrl(boolean preferHlsUrl) {
        // Placeholder
        String streamUrl = "";

        // Check if HLS URL is preferred and available
        if (preferHlsUrl && TrackUrl != null && TrackUrl.length() > 0) {
            console.log("Using HLS stream URL");
            streamUrl = TrackUrl;
        } else {
            // Check if we have a regular stream URL
            if (Mp3Url != null && Mp3Url.length() > 0) {
                console.log("Using MP3 URL");
                streamUrl = Mp3Url;
            } else {
                // Fallback to download url
                console.log("Using download URL");
                streamUrl = DownloadUrl;
            }
        }

        return streamUrl;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    public int getTrackNumber() {
        // Check if number exists
        if (Number == null || Number.length() == 0) return 0;

        // Convert to integer
        try {
            return Integer.valueOf(Number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean hasDownload() {
        // Only checks for null. hasValidDownloadUrl also rejects empty and non-http values.
        return DownloadUrl != null;
    }

    @Override
    public boolean hasLocalPlayback() {
        return Utils.trackFileExists(ID);
    }

    public boolean hasValidDownloadUrl() {
        // Make sure download URL exists
        if (DownloadUrl == null || DownloadUrl.length() <= 0) {
            return false;
        }

        // Ensure there is a valid url prefix
        return DownloadUrl.toLowerCase().startsWith("http");
    }

    @Override
    public boolean isPodcast() {
        return false;
    }

    @Override
    public void onDownloadClicked() {
        final Track track = this;

        // Fetch the mixtape
        TellaDorApi.api().getMixtape(MixtapeID).enqueue(new BaseCallback<MixtapeResult>() {
            @Override
            protected void handleResponse(MixtapeResult mixtapeResult) {
                // Start the track download with its mixtape
                Downloads.INSTANCE.downloadTrack(mixtapeResult.Mixtape, track);
            }
        });
    }

    @Override
    public void onFavoriteClicked() {
        EventBus.getDefault().post(new TrackFavoritedEvent(this));
    }

    @Override
    public void onPlayFinish(boolean didComplete, float totalPlaybackTime) {
        // Posted whether or not playback completed; didComplete is not consulted.
        Events.INSTANCE.postTrackPlayCompleted(this, totalPlaybackTime);
        Analytics.trackPlaySuccess(ID);
    }

    @Override
    public void onPlayStart() {
        Events.INSTANCE.postTrackPlayStart(this);
        Analytics.trackPlay(ID);
    }

    @Override
    public void onShareClicked() {
        final Track track = this;

        // Fetch the mixtape
        TellaDorApi.api().getMixtape(MixtapeID).enqueue(new BaseCallback<MixtapeResult>() {
            @Override
            protected void handleResponse(MixtapeResult mixtapeResult) {
                // Trigger share event
                EventBus.getDefault().post(new TrackSharedEvent(mixtapeResult.Mixtape, track));
            }
        });
    }

    public boolean showDownloadButton(Mixtape mixtape) {
        // Ensure the track has a valid download
        if (!hasValidDownloadUrl()) {
            return false;
        }

        // With no mixtape only the URL is checked. Otherwise the mixtape's Download flag must also
        // be set.
        return mixtape == null || mixtape.Download;
    }

    public boolean showPurchaseButton(Mixtape mixtape) {
        // Ensure there is a purchase URL
        if (PurchaseUrl == null || PurchaseUrl.length() == 0) {
            return false;
        }

        // We can only show one of purchase or download button, show download if available
        if (showDownloadButton(mixtape)) {
            return false;
        }

        // With no mixtape context, the purchase button shows as soon as a URL exists and no
        // download button takes precedence.
        if (mixtape == null) {
            return true;
        }

        // Hide if the track purchase url equals the mixtape purchase url
        if (Utils.compareString(mixtape.PurchaseUrl, PurchaseUrl) == 0) {
            return false;
        }

        // Only show for live mixtapes
        if (!mixtape.isLive()) {
            return false;
        }

        return true;
    }

    public static final class TrackSharedEvent {
        public final Track track;
        public final Mixtape mixtape;

        public TrackSharedEvent(Mixtape mixtape, Track track) {
            this.track = track;
            this.mixtape = mixtape;
        }
    }

    public final class TrackFavoritedEvent {
        public final Track track;

        public TrackFavoritedEvent(Track track) {
            this.track = track;
        }
    }

    /**
     * Formatted track duration.
     */
    public String durationFormatted() {
        // Double.valueOf accepts fractional text such as "215.5", which getDuration does not. A
        // null or non-numeric Duration falls back to 0, as in getDuration.
        Double seconds;
        try {
            seconds = Double.valueOf(Duration);
        } catch (NumberFormatException | NullPointerException e) {
            seconds = Double.valueOf(0.0);
        }
        return Utils.formatDuration(seconds);
    }

    /**
     * These are transient, so Gson neither reads nor writes the caches. The format methods fill
     * them lazily.
     */
    private transient String emojiArtistTitleDuration;
    private transient String emojiTitleDuration;

    /**
     * Format track as per pattern [Optional Emoji] artist — title (duration). Returned string is ready for display.
     */
    public String formatEmojiArtistTitleDuration() {
        // Check if formatted title already exists
        if (emojiArtistTitleDuration != null) return emojiArtistTitleDuration;

        // Format the title string
        StringBuilder sb = new StringBuilder();

        // Append emoji (if any)
        if (Emoji != null) {
            sb.append(Emoji);
            sb.append(" ");
        }

        // Append artist (if any)
        if (Artist != null && Artist.length() > 0) {
            sb.append(Artist);
            sb.append(" ");
            sb.append(/*unicode em dash*/'\u2014');
            sb.append(" ");
        }

        // Append title
        sb.append(Title);

        // Append duration
        sb.append(" ");
        sb.append("(");
        sb.append(durationFormatted());
        sb.append(")");

        // Store string and return
        emojiArtistTitleDuration = sb.toString();
        return emojiArtistTitleDuration;
    }

    /**
     * Format track as per pattern [Optional Emoji] title (duration). Returned string is ready for display.
     */
    public String formatEmojiTitleDuration() {
        // Check if formatted title already exists
        if (emojiTitleDuration != null) return emojiTitleDuration;

        // Format the title string
        StringBuilder sb = new StringBuilder();

        // Append emoji (if any)
        if (Emoji != null) {
            sb.append(Emoji);
            sb.append(" ");
        }

        // Append title
        sb.append(Title);

        // Append duration
        sb.append(" ");
        sb.append("(");
        sb.append(durationFormatted());
        sb.append(")");

        // Store string and return
        emojiTitleDuration = sb.toString();
        return emojiTitleDuration;
    }
}
