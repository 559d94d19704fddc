package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * Search hits split into mixtapes, mixtapes matched by track, artists and tracks.
 */
public class SearchResult {
    /**
     * An artist hit, grouping that artist's matching mixtapes.
     */
    public static class SearchArtistResult {
        @JsonName("name")
        public String Name;

        @JsonName("mixtapes")
        public List<Mixtape> Mixtapes;
    }

    @JsonName("mixtape_results")
    public List<Mixtape> Mixtapes;

    @JsonName("mixtapes_for_track_results")
    public List<Mixtape> MixtapesForTracks;

    @JsonName("artist_results")
    public List<SearchArtistResult> Artists;

    @JsonName("track_results")
    public List<Track> Tracks;
}
