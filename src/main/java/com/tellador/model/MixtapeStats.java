package com.tellador.model;

import json.JsonName;

/**
 * Score, votes, views and ID all arrive as strings, not numbers.
 */
public class MixtapeStats {
    @JsonName("score")
    public String Score;

    @JsonName("votes")
    public String Votes;

    @JsonName("id")
    public String ID;

    @JsonName("views")
    public String Views;
}
