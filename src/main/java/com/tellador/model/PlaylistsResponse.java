/*
 * Wraps the playlists key as a list of Playlist objects.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistsResponse {
    @SerializedName("playlists")
    public List<Playlist> Playlists;
}
