package com.tellador.model;

import json.JsonName;

import java.util.Comparator;
import java.util.Date;

/**
 * A news entry; sort a list of these with DateComparator to put the newest first.
 */
public class NewsItem {
    @JsonName("title")
    public String Title;

    @JsonName("detail")
    public String Detail;

    @JsonName("url")
    public String Url;

    @JsonName("mixtape_id")
    public String MixtapeID;

    @JsonName("timestamp")
    public Date Timestamp;

    @JsonName("property")
    public String Property;

    @JsonName("poster")
    public String Poster;

    @JsonName("thumbnail")
    public String Thumbnail;

    /**
     * Both Timestamps must be non-null, or compare throws.
     */
    public static Comparator<NewsItem> DateComparator = new Comparator<NewsItem>() {
        @Override
        public int compare(NewsItem lhs, NewsItem rhs) {
            return rhs.Timestamp.compareTo(lhs.Timestamp); // invert - latest first
        }
    };
}
