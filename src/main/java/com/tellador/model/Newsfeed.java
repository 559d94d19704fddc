package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * A list of NewsItem under the key news; DateComparator orders it newest first.
 */
public class Newsfeed {
    @JsonName("news")
    public List<NewsItem> News;
}
