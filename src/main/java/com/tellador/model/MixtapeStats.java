/*
 * Score, votes, id and views for a mixtape, all kept as strings just as Gson reads them.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class MixtapeStats {
    @SerializedName("score")
    public String Score;

    @SerializedName("votes")
    public String Votes;

    @SerializedName("id")
    public String ID;

    @SerializedName("views")
    public String Views;
}
