/*
 * Reads the favorites key as a list of full Mixtape objects.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoritesResponse {
    @SerializedName("favorites")
    public List<Mixtape> Mixtapes;
}
