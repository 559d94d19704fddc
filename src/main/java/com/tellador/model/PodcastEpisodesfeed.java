package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * A podcast: ID, title, image and its list of episodes.
 */
public class PodcastEpisodesfeed {
    @JsonName("id")
    public Integer ID;

    @JsonName("title")
    public String Title;

    @JsonName("image")
    public String Image;

    @JsonName("episodes")
    public List<PodcastEpisodeItem> Episodes;

}
