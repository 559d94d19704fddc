/*
 * Request body for an event report, serialized by Gson. Percentage is a boxed Float, so a null
 * value is left out of the JSON by default.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class EventRequest {
    @SerializedName("track_id")
    public String TrackID;

    @SerializedName("album_id")
    public String AlbumID;

    @SerializedName("time")
    public String Time;

    @SerializedName("event")
    public String Event;

    @SerializedName("percentage")
    public Float Percentage;

    @SerializedName("event_id")
    public String EventID;
}
