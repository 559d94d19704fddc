/*
 * Single-field Gson target that reads the code_b key as a string.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class LandazoSsoResult {
    @SerializedName("code_b")
    public String code_b;
}
