package com.tellador.model;

import json.JsonName;

/**
 * A podcast list entry; ID is boxed, so it may be null.
 */
public class PodcastsItem {
    @JsonName("id")
    public Integer ID;

    @JsonName("title")
    public String Title;

}
