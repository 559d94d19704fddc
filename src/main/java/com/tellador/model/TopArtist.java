package com.tellador.model;

import json.JsonName;

import java.util.Comparator;

/**
 * A ranked artist, with a position and its change.
 */
public class TopArtist {
    @JsonName("artist")
    public String Artist;

    @JsonName("position")
    public int Position;

    @JsonName("change")
    public int Change;

    /**
     * Sorts by ascending Position, so position 1 comes first.
     */
    public static Comparator<TopArtist> PositionComparator = new Comparator<TopArtist>() {
        @Override
        public int compare(TopArtist lhs, TopArtist rhs) {
            return lhs.Position - rhs.Position;
        }
    };
}
