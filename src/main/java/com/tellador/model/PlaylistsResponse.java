package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * All playlists, returned under the JSON key playlists.
 */
public class PlaylistsResponse {
    @JsonName("playlists")
    public List<Playlist> Playlists;
}
