package com.tellador.model;

import json.JsonName;

import java.util.List;

/**
 * A DJ, with a name and the mixtapes listed under them.
 */
public class DJ {
    @JsonName("id")
    public String ID;

    @JsonName("name")
    public String Name;

    @JsonName("mixtapes")
    public List<Mixtape> Mixtapes;
}
