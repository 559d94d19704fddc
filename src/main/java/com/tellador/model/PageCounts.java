/*
 * Integer counts for today, week, total and unreleased, each 0 when its key is absent.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class PageCounts {
    @SerializedName("today")
    public int Today;

    @SerializedName("week")
    public int Week;

    @SerializedName("total")
    public int Total;

    @SerializedName("unreleased")
    public int Unreleased;
}
