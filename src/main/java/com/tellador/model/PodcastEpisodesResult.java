package com.tellador.model;

import json.JsonName;

/**
 * Wraps one podcast feed, with its episodes, under the key podcast.
 */
public class PodcastEpisodesResult {

    @JsonName("podcast")
    public PodcastEpisodesfeed Podcast;
}
