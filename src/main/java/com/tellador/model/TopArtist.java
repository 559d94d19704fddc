/*
 * Chart entry with an artist name, an integer position and a change value.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class TopArtist {
    @SerializedName("artist")
    public String Artist;

    @SerializedName("position")
    public int Position;

    @SerializedName("change")
    public int Change;

    /**
     * Orders by ascending Position through subtraction, so position 1 sorts before position 3.
     */
    public static Comparator<TopArtist> PositionComparator = new Comparator<TopArtist>() {
        @Override
        public int compare(TopArtist lhs, TopArtist rhs) {
            return lhs.Position - rhs.Position;
        }
    };
}
