/*
 * Podcast header with an id, title and image, plus its list of PodcastEpisodeItem episodes; ID is
 * a boxed Integer that stays null when absent.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PodcastEpisodesfeed {
    @SerializedName("id")
    public Integer ID;

    @SerializedName("title")
    public String Title;

    @SerializedName("image")
    public String Image;

    @SerializedName("episodes")
    public List<PodcastEpisodeItem> Episodes;

}
