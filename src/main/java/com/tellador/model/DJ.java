/*
 * Gson model of a DJ with an id, a name and a list of Mixtape objects.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DJ {
    @SerializedName("id")
    public String ID;

    @SerializedName("name")
    public String Name;

    @SerializedName("mixtapes")
    public List<Mixtape> Mixtapes;
}
