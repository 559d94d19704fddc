/*
 * Gson target for an availability check: a boolean flag plus a detail message.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class AvailableResult {
    @SerializedName("detail")
    public String Detail;

    @SerializedName("available")
    public boolean Available;
}
