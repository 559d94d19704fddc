/*
 * Wraps a single Mixtape read from the mixtape key.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class MixtapeResult {
    @SerializedName("mixtape")
    public Mixtape Mixtape;
}
