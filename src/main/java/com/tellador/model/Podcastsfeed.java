package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * A list of podcasts under the key podcasts; each entry holds an ID and a title.
 */
public class Podcastsfeed {
    @JsonName("podcasts")
    public List<PodcastsItem> Podcasts;

}
