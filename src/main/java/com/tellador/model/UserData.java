package com.tellador.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * User data object.
 */
public class UserData {
    @Expose
    @SerializedName("userid")
    public String ID;

    @Expose
    @SerializedName("username")
    public String Username;

    @Expose
    @SerializedName("email")
    public String Email;

    @Expose
    @SerializedName("firstname")
    public String FirstName;

    @Expose
    @SerializedName("lastname")
    public String LastName;

    /**
     * When read with TellaDorApi's Gson, an unparseable date becomes null.
     */
    @Expose
    @SerializedName("dob")
    public Date DateOfBirth;

    @Expose
    @SerializedName("gender")
    public String Gender;

    @Expose
    @SerializedName("premium")
    public Boolean premium = false;

    @SerializedName("favorites_playlist")
    public String FavoritesPlaylist;

    @SerializedName("playlists_complete")
    public List<Playlist> Playlists = new ArrayList<>();

    @SerializedName("favorite_mixtapes")
    public List<FavoriteMixtape> Mixtapes = new ArrayList<>();

    /**
     * There is no check for an existing entry, so adding the same ID twice stores two entries.
     */
    public void addFavorite(int mixtapeId) {
        // Check if we have a list
        if (Mixtapes == null) {
            Mixtapes = new ArrayList<>();
        }

        // Create a new favorite entry
        FavoriteMixtape favoriteMixtape = new FavoriteMixtape();

        // Set mixtape ID
        favoriteMixtape.ID = mixtapeId;

        // Add entry to list
        Mixtapes.add(favoriteMixtape);
    }

    public boolean isFavoritedMixtape(int mixtapeId) {
        // Make sure there are mixtapes
        if (Mixtapes == null) return false;

        // Loop through mixtapes and match ids
        for (FavoriteMixtape favoriteMixtape : Mixtapes) {
            if (favoriteMixtape.ID == mixtapeId) {
                return true;
            }
        }

        // No favorites found
        return false;
    }
}
