/*
 * Wraps the feed key as a list of NewsFeedItem entries.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsFeed2 {
    @SerializedName("feed")
    public List<NewsFeedItem> Feed;

}
