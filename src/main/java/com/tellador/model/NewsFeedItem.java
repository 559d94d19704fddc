package com.tellador.model;

import json.JsonName;

/**
 * A feed entry; the JSON key image maps to the Poster field.
 */
public class NewsFeedItem {
    @JsonName("title")
    public String Title;

    @JsonName("image")
    public String Poster;

    @JsonName("url")
    public String Url;
}
