/*
 * Radio playlist with an id, a name and a transient selection flag.
 */
package com.tellador.model;

public class RadioPlaylist {
    public int ID;
    public String Name;
    public transient boolean Selected;

    /**
     * Uppercased once, so isDefault compares case-insensitively by also uppercasing Name.
     */
    public static String DEFAULT = "TellaDor".toUpperCase();

    public RadioPlaylist() {
    }

    public boolean isDefault() {
        return Name != null && Name.toUpperCase().equals(DEFAULT);
    }

    public RadioPlaylist(int id, String name) {
        ID = id;
        Name = name;
    }
}
