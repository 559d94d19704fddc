package com.tellador.model;

import json.JsonName;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    @JsonName("id")
    public int ID;

    @JsonName("title")
    public String Title;

    @JsonName("track_count")
    public String TrackCount;

    @JsonName("minutes")
    public String Minutes;

    @JsonName("tracks")
    public List<Track> Tracks = new ArrayList<>();

    public transient boolean Selected;

    public boolean IsRadio;

    /**
     * Matches PlaylistTrackID, not the track ID; removes only the first match and does nothing if
     * none match.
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
