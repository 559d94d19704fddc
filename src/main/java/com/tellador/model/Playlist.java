/*
 * Gson model of a playlist with its tracks, counts kept as strings, and a selection flag.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    @SerializedName("id")
    public int ID;

    @SerializedName("title")
    public String Title;

    @SerializedName("track_count")
    public String TrackCount;

    @SerializedName("minutes")
    public String Minutes;

    @SerializedName("tracks")
    public List<Track> Tracks = new ArrayList<>();

    /**
     * Transient, so the selection state never passes through Gson.
     */
    public transient boolean Selected;

    public boolean IsRadio;

    /**
     * Removes the first track whose PlaylistTrackID matches, not its ID. Later duplicates stay in
     * the list, and no match does nothing.
     */
    public void deleteTrack(int trackID) {
        for (int i = 0; i < Tracks.size(); i++) {
            if (Tracks.get(i).PlaylistTrackID == trackID) {
                Tracks.remove(i);
                return;
            }
        }
    }
}
