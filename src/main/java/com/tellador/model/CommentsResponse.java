/*
 * Wraps a list of comments; the album_id key is stored in MixtapeID.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsResponse {
    @SerializedName("album_id")
    public String MixtapeID;

    @SerializedName("comments")
    public List<Comment> Comments;
}
