package com.tellador;

import com.tellador.model.Playlist;
import com.tellador.model.SignupResult;
import com.tellador.model.Track;
import com.tellador.model.UserData;
import com.tellador.net.BaseCallback;
import com.tellador.net.TellaDorApi;
import com.tellador.utils.Utils;

import java.util.List;

/**
 * The signed-in user. The data comes from the server at login and is kept in user_data.json; it is
 * read from that file on first use. Playlist edits change the cached copy and save it again.
 */
public class User {

    public interface SignupCallback {
        void failure(String message);

        void success();

        void always();
    }

    private static UserData data;

    /**
     * Null for a guest or before a login.
     */
    public static UserData getData() {
        if (data == null && Prefs.INSTANCE.isAuthenticated()) {
            data = Utils.loadUserDataFromFile();
        }
        return data;
    }

    /**
     * Keeps the user data returned by the server and saves it to the file.
     */
    public static void setData(UserData userData) {
        data = userData;
        Utils.saveUserDataToFile(userData);
    }

    /**
     * Forgets the user data and deletes the file.
     */
    public static void clear() {
        data = null;
        Utils.deleteUserFile();
    }

    public static boolean isLoaded() {
        return getData() != null;
    }

    public static boolean isGuest() {
        return !Prefs.INSTANCE.isAuthenticated();
    }

    public static String getEmail() {
        UserData userData = getData();
        return userData != null ? userData.Email : null;
    }

    public static Playlist findPlaylist(int id) {
        UserData userData = getData();
        if (userData == null || userData.Playlists == null) return null;
        for (Playlist playlist : userData.Playlists) {
            if (playlist.ID == id) return playlist;
        }
        return null;
    }

    public static void addPlayList(Playlist playlist) {
        UserData userData = getData();
        if (userData == null || playlist == null) return;
        userData.Playlists.add(playlist);
        Utils.saveUserDataToFile(userData);
    }

    public static void addPlayListTracks(int playlistId, List<Track> tracks) {
        Playlist playlist = findPlaylist(playlistId);
        if (playlist == null) return;
        playlist.Tracks.addAll(tracks);
        Utils.saveUserDataToFile(data);
    }

    public static void playlistRename(int playlistId, String title) {
        Playlist playlist = findPlaylist(playlistId);
        if (playlist == null) return;
        playlist.Title = title;
        Utils.saveUserDataToFile(data);
    }

    public static void playlistDelete(Playlist playlist) {
        Playlist mine = findPlaylist(playlist.ID);
        if (mine == null) return;
        data.Playlists.remove(mine);
        Utils.saveUserDataToFile(data);
    }

    public static void deletePlaylistTrack(int playlistId, int playlistTrackId) {
        Playlist playlist = findPlaylist(playlistId);
        if (playlist == null) return;
        playlist.deleteTrack(playlistTrackId);
        Utils.saveUserDataToFile(data);
    }

    /**
     * POST user/signup. The birth date comes as month, day and year; the terms were accepted on
     * the form.
     */
    public static void signup(String username, String email, String password, String firstName, String lastName,
                              String country, String zip, String gender, String dobMonth, String dobDay, String dobYear,
                              final SignupCallback callback) {
        TellaDorApi.api().signup(country, dobDay, dobMonth, dobYear, email, firstName, lastName, gender, password,
                username, "1", zip).enqueue(new BaseCallback<SignupResult>() {
            @Override
            protected void handleResponse(SignupResult result) {
                if (result == null || (result.Errors != null && result.Errors.size() > 0) || result.Error != null) {
                    callback.failure(result != null ? result.getErrors() : "Unknown Error");
                } else {
                    callback.success();
                }
                callback.always();
            }

            @Override
            protected void onError(String message) {
                callback.failure(message);
                callback.always();
            }
        });
    }
}
