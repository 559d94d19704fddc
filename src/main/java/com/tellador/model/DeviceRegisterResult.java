/*
 * Single-field Gson target that reads the device key as a string.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterResult {
    @SerializedName("device")
    public String device;
}
