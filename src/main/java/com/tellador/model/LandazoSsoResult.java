package com.tellador.model;

import json.JsonName;

/**
 * Holds the single code_b string returned by the SSO exchange.
 */
public class LandazoSsoResult {
    @JsonName("code_b")
    public String code_b;
}
