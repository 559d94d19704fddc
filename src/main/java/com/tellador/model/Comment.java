/*
 * A single comment as Gson reads it: id, username, text and a timestamp parsed into
 * java.util.Date.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Comment {
    @SerializedName("id")
    public String ID;

    @SerializedName("username")
    public String Username;

    @SerializedName("comment")
    public String Comment;

    @SerializedName("timestamp")
    public Date Timestamp;
}
