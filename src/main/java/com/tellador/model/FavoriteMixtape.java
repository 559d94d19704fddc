/*
 * Favorite entry with a title, an integer id and a thumbnail URL, filled by Gson.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteMixtape {
    @SerializedName("title")
    public String Title;

    @SerializedName("id")
    public int ID;

    @SerializedName("thumbnail")
    public String Thumbnail;
}
