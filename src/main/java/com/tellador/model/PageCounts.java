package com.tellador.model;

import json.JsonName;

/**
 * Integer counts under the keys today, week, total and unreleased.
 */
public class PageCounts {
    @JsonName("today")
    public int Today;

    @JsonName("week")
    public int Week;

    @JsonName("total")
    public int Total;

    @JsonName("unreleased")
    public int Unreleased;
}
