package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * Related mixtapes arrive under the JSON key suggestions.
 */
public class RelatedMixtapesResponse {
    @JsonName("suggestions")
    public List<Mixtape> Related;
}
