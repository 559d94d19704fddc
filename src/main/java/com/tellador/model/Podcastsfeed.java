/*
 * Wraps the podcasts key as a list of PodcastsItem entries.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Podcastsfeed {
    @SerializedName("podcasts")
    public List<PodcastsItem> Podcasts;

}
