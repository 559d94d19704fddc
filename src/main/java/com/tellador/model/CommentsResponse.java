package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * Comments for one mixtape; the JSON key album_id maps to MixtapeID.
 */
public class CommentsResponse {
    @JsonName("album_id")
    public String MixtapeID;

    @JsonName("comments")
    public List<Comment> Comments;
}
