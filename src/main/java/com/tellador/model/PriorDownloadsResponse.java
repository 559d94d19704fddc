package com.tellador.model;

import json.JsonName;

import java.util.List;
import java.util.Map;

/**
 * Earlier downloads: mixtapes keyed by integer ID, plus a flat list of tracks.
 */
public class PriorDownloadsResponse {
    @JsonName("mixtapes")
    public Map<Integer, Mixtape> Mixtapes;

    @JsonName("tracks")
    public List<Track> Tracks;
}
