package com.tellador.model;

import json.JsonName;

/**
 * Device registration reply, holding the device string it returns.
 */
public class DeviceRegisterResult {
    @JsonName("device")
    public String device;
}
