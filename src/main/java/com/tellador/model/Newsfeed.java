/*
 * Wraps the news key as a list of NewsItem entries.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Newsfeed {
    @SerializedName("news")
    public List<NewsItem> News;
}
