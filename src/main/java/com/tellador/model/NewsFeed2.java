package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * A feed of NewsFeedItem entries under the key feed, separate from Newsfeed.
 */
public class NewsFeed2 {
    @JsonName("feed")
    public List<NewsFeedItem> Feed;

}
