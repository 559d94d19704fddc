package com.tellador.model;

import json.JsonName;

/**
 * Password reset reply, with Detail and Error strings from the server.
 */
public class ForgotPasswordResult {
    @JsonName("detail")
    public String Detail;

    @JsonName("error")
    public String Error;
}
