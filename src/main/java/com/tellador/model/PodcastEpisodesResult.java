/*
 * Wraps the podcast key as one PodcastEpisodesfeed with its episodes.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class PodcastEpisodesResult {

    @SerializedName("podcast")
    public PodcastEpisodesfeed Podcast;
}
