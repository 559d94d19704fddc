/*
 * Gson model of a news entry that links to a mixtape by string id and carries a timestamp used for
 * ordering.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;

public class NewsItem {
    @SerializedName("title")
    public String Title;

    @SerializedName("detail")
    public String Detail;

    @SerializedName("url")
    public String Url;

    @SerializedName("mixtape_id")
    public String MixtapeID;

    @SerializedName("timestamp")
    public Date Timestamp;

    @SerializedName("property")
    public String Property;

    @SerializedName("poster")
    public String Poster;

    @SerializedName("thumbnail")
    public String Thumbnail;

    /**
     * Sorts newest first by comparing rhs to lhs; both Timestamps must be non-null, or compareTo
     * throws.
     */
    public static Comparator<NewsItem> DateComparator = new Comparator<NewsItem>() {
        @Override
        public int compare(NewsItem lhs, NewsItem rhs) {
            return rhs.Timestamp.compareTo(lhs.Timestamp); // invert - latest first
        }
    };
}
