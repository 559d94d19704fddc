package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * Top tracks list under the JSON key tracks.
 */
public class TopTracksResponse {
    @JsonName("tracks")
    public List<Track> Tracks;
}
