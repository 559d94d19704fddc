/*
 * Podcast list entry with a boxed Integer id and a title.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class PodcastsItem {
    @SerializedName("id")
    public Integer ID;

    @SerializedName("title")
    public String Title;

}
