package com.tellador.model;

import json.JsonName;

/**
 * Minimal favourite entry: title, numeric ID and thumbnail image.
 */
public class FavoriteMixtape {
    @JsonName("title")
    public String Title;

    @JsonName("id")
    public int ID;

    @JsonName("thumbnail")
    public String Thumbnail;
}
