package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * Favourites list; its entries are full Mixtape objects, not FavoriteMixtape.
 */
public class FavoritesResponse {
    @JsonName("favorites")
    public List<Mixtape> Mixtapes;
}
