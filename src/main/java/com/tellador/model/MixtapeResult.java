package com.tellador.model;

import json.JsonName;

/**
 * Wrapper for a single mixtape under the JSON key mixtape.
 */
public class MixtapeResult {
    @JsonName("mixtape")
    public Mixtape Mixtape;
}
