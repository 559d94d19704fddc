package com.tellador.model;

import json.JsonName;

/**
 * Playback event report; Percentage is a boxed Float, so it may be null.
 */
public class EventRequest {
    @JsonName("track_id")
    public String TrackID;

    @JsonName("album_id")
    public String AlbumID;

    @JsonName("time")
    public String Time;

    @JsonName("event")
    public String Event;

    @JsonName("percentage")
    public Float Percentage;

    @JsonName("event_id")
    public String EventID;
}
