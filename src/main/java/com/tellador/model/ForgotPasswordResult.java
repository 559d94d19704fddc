/*
 * Gson target holding a detail message and an error string.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResult {
    @SerializedName("detail")
    public String Detail;

    @SerializedName("error")
    public String Error;
}
