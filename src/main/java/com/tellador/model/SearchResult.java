/*
 * Search response split into mixtape hits, mixtapes matched through their tracks, artist hits that
 * each carry their mixtapes, and track hits; any list is null when its key is absent.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResult {
    public static class SearchArtistResult {
        @SerializedName("name")
        public String Name;

        @SerializedName("mixtapes")
        public List<Mixtape> Mixtapes;
    }

    @SerializedName("mixtape_results")
    public List<Mixtape> Mixtapes;

    @SerializedName("mixtapes_for_track_results")
    public List<Mixtape> MixtapesForTracks;

    @SerializedName("artist_results")
    public List<SearchArtistResult> Artists;

    @SerializedName("track_results")
    public List<Track> Tracks;
}
