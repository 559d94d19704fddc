/*
 * Feed entry with a title and URL; the image key is stored in Poster.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class NewsFeedItem {
    @SerializedName("title")
    public String Title;

    @SerializedName("image")
    public String Poster;

    @SerializedName("url")
    public String Url;
}
