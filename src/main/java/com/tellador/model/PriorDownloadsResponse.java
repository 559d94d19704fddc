/*
 * Mixtapes keyed by integer, with Gson parsing the JSON object keys as integers, plus a flat list
 * of tracks.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PriorDownloadsResponse {
    @SerializedName("mixtapes")
    public Map<Integer, Mixtape> Mixtapes;

    @SerializedName("tracks")
    public List<Track> Tracks;
}
