package com.tellador.model;

import json.JsonName;

import java.util.Date;

/**
 * A single comment, with its ID, the author's username and a timestamp.
 */
public class Comment {
    @JsonName("id")
    public String ID;

    @JsonName("username")
    public String Username;

    @JsonName("comment")
    public String Comment;

    @JsonName("timestamp")
    public Date Timestamp;
}
