package com.tellador.model;

import json.JsonName;

/**
 * Availability answer: the Available flag plus the server's Detail text.
 */
public class AvailableResult {
    @JsonName("detail")
    public String Detail;

    @JsonName("available")
    public boolean Available;
}
