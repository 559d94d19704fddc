package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * One page of mixtapes; TotalCount is a string, while Page is an int.
 */
public class MixtapesResult {
    @JsonName("mixtapes")
    public List<Mixtape> Mixtapes;

    @JsonName("page")
    public int Page;

    @JsonName("screen")
    public String Screen;

    @JsonName("site")
    public String Site;

    @JsonName("total_mixtape_count")
    public String TotalCount;

    @JsonName("top_mixtapes")
    public List<Mixtape> TopMixtapes;
}
