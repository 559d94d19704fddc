/*
 * One page of mixtape listings with a page number, screen, site and a total count kept as a
 * string, plus a separate list of top mixtapes.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MixtapesResult {
    @SerializedName("mixtapes")
    public List<Mixtape> Mixtapes;

    @SerializedName("page")
    public int Page;

    @SerializedName("screen")
    public String Screen;

    @SerializedName("site")
    public String Site;

    @SerializedName("total_mixtape_count")
    public String TotalCount;

    @SerializedName("top_mixtapes")
    public List<Mixtape> TopMixtapes;
}
