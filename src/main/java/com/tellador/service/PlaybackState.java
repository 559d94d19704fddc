/*
 * Holds what is playing: the queue of tracks, the position in it, an optional shuffle order, and
 * display fields copied from the current track and its tape. A caller sets Tracks and Position,
 * calls createShuffled when Shuffle is on, then calls loadCurrentTrack. That method resolves the
 * track through the shuffle order, fills title, artist, cover and URL, and resets the start flags.
 * onPlayStart then reports the first start of that track, and updateMixtape refreshes the tape and
 * cover when new tape data arrives for the current track.
 */
package com.tellador.service;

import android.net.Uri;

import com.tellador.database.DBHelper;
import com.tellador.downloads.Downloads;
import com.tellador.interfaces.Media;
import com.tellador.model.Mixtape;
import com.tellador.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaybackState {
    private static final String TAG = PlaybackState.class.getName();

    public static final int TYPE_MIXTAPE = 1;
    public static final int TYPE_SEARCH = 2;
    public static final int TYPE_PLAYLIST = 3;
    /**
     * One of the TYPE_ constants; it picks where tape title and cover come from when the track's
     * tape isn't found, and whether getSubTitle may show the artist.
     */
    public int Type;
    public List<? extends Media> Tracks;
    /**
     * Index into Tracks, or into Shuffled when Shuffle is on.
     */
    public int Position;
    public Mixtape Mixtape;
    public boolean Shuffle;
    /**
     * Maps a queue step to a track index; built by createShuffled and read only when Shuffle is
     * true.
     */
    public List<Integer> Shuffled;
    public boolean IsRadio;
    public boolean isAdvertisement;
    public Media CurrentTrack;
    public String CurrentTrackUrl;
    public String CurrentTrackTitle;
    public String CurrentArtist;
    public String CurrentTapeTitle;
    public String CurrentThumbUrl;
    public int CurrentTrackDuration;
    public boolean Stopped;

    /**
     * Set by onPlayStart and cleared by loadCurrentTrack, so the track's onPlayStart fires at most
     * once per load.
     */
    public boolean Started;

    /**
     * Builds a permutation of track indices that keeps the current track at its own index: indices
     * before Position are shuffled among themselves, then Position, then the later indices
     * shuffled. With five tracks and Position 2 a result might be [1, 0, 2, 4, 3]; Shuffled.get(2)
     * is still 2, so turning shuffle on doesn't change the playing track.
     */
    public void createShuffled() {
        List<Integer> nums = new ArrayList<Integer>();
        for (int i = 0; i < Position; i++) {
            nums.add(i);
        }
        Collections.shuffle(nums);
        List<Integer> rest = new ArrayList<Integer>();
        // Shuffle tracks after current one, if any
        for (int i = Position + 1; i < Tracks.size(); i++) {
            rest.add(i);
        }

        nums.add(Position);
        Collections.shuffle(rest);
        nums.addAll(rest);
        this.Shuffled = nums;
    }

    public Media currentTrack() {
        // Reads Tracks directly by Position, ignoring any shuffle order.
        return Tracks.get(Position);
    }

    /**
     * Ads have no subtitle; playlists prefer a non-empty artist, and everything else falls back to
     * the tape title, which may be null.
     */
    public String getSubTitle() {
        if (isAdvertisement) {
            return null;
        } else if (Type == TYPE_PLAYLIST && CurrentArtist != null && !CurrentArtist.isEmpty()) {
            return CurrentArtist;
        } else {
            return CurrentTapeTitle;
        }
    }

    public String getTitle() {
        if (isAdvertisement) {
            return "Advertisement";
        } else {
            return Utils.getArtistAndTitle(CurrentArtist, CurrentTrackTitle);
        }
    }

    /**
     * update current track, title, artist, cover and playback url fields
     *
     * @param allowLocal:   use a downloaded or local version if it exists
     * @param startPlaying: passed on to Media.getPlaybackUrl
     * @return true if a playback url was found
     */
    public boolean loadCurrentTrack(boolean allowLocal, boolean startPlaying) {
        // With Shuffle on, Shuffled must already hold an entry for Position, or get throws.
        int position = Position;
        if (Shuffle) {
            position = Shuffled.get(position);
        }

        Media track = Tracks.get(position);

        CurrentTrack = track;
        Stopped = false;
        Started = false;
        CurrentTrackTitle = track.getTitle();
        CurrentTrackDuration = track.getDuration();

        // Looked up when unset or when the track belongs to another tape.
        if (Mixtape == null || Mixtape.ID != CurrentTrack.getMixtapeId()) {
            Mixtape = DBHelper.getInstance().getMixtapeByID(CurrentTrack.getMixtapeId());
        }

        // Matches only when the lookup found the current track's tape; otherwise title and cover
        // come from the queue type.
        if (Mixtape != null && Mixtape.ID == CurrentTrack.getMixtapeId()) {
            CurrentTapeTitle = Mixtape.Title;
            CurrentThumbUrl = Mixtape.Cover;
        } else {
            switch (Type) {
                case TYPE_MIXTAPE:
                case TYPE_SEARCH:
                    CurrentTapeTitle = Mixtape != null ? Mixtape.Title : null;
                    CurrentThumbUrl = Mixtape != null ? Mixtape.Cover : null;
                    break;
                case TYPE_PLAYLIST:
                    // Playlist entries get a fixed tape title and take the cover from the track
                    // itself.
                    CurrentTapeTitle = "Playlist";
                    CurrentThumbUrl = track.getCoverUrl();
                    break;
                default:
                    CurrentThumbUrl = null;
                    break;
            }
        }

        // Artist falls back from the track to the tape, then to an empty string, so CurrentArtist
        // is never null after a load.
        String artist = track.getArtist();
        if (artist != null && artist.length() > 0) {
            CurrentArtist = artist;
        } else if (Mixtape != null && Mixtape.Artist != null && Mixtape.Artist.length() > 0) {
            CurrentArtist = Mixtape.Artist;
        } else {
            CurrentArtist = "";
        }

        File localFile = Downloads.INSTANCE.getOfflinePlaybackFile(Mixtape, track);
        String localPath = localFile != null ? localFile.getAbsolutePath() : null;

        // Source order: downloaded file, then the track's local URL, both only when allowLocal,
        // then the remote URL.
        String localUrl = track.getLocalPlaybackUrl();
        if (allowLocal && localPath != null) {
            CurrentTrackUrl = Uri.fromFile(localFile).toString();
        } else if (allowLocal && localUrl != null) {
            CurrentTrackUrl = localUrl;
        } else {
            String trackUrl = track.getPlaybackUrl(startPlaying);
            // A null or empty remote URL clears CurrentTrackUrl and reports failure; the other
            // fields stay set for the new track.
            if (trackUrl == null || trackUrl.length() == 0) {
                CurrentTrackUrl = null;
                return false;
            }

            CurrentTrackUrl = trackUrl;
        }
        return true;
    }


    public void onPlayStart() {
        // Ads don't count as a play, and the Started flag stops a second report for the same load.
        if (!isAdvertisement && CurrentTrack != null && !Started) {
            Started = true;
            CurrentTrack.onPlayStart();
        }
    }


    public void setDuration(int value) {
        CurrentTrackDuration = value;
    }

    public void updateMixtape(Mixtape mixtape) {
        // Ignores data for any other tape; mixtape must not be null since its ID is read.
        if (CurrentTrack != null && CurrentTrack.getMixtapeId() == mixtape.ID) {
            this.Mixtape = mixtape;
            this.CurrentThumbUrl = mixtape.Cover;
        }
    }
}
