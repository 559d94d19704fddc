/*
 * Wraps the tracks key as a list of Track objects.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopTracksResponse {
    @SerializedName("tracks")
    public List<Track> Tracks;
}
