/*
 * Reads the suggestions key into the Related list of mixtapes.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedMixtapesResponse {
    @SerializedName("suggestions")
    public List<Mixtape> Related;
}
