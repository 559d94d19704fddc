/*
 * Adapts a podcast episode read by Gson to the Media interface so it can go through the same
 * playback calls as tracks. Getters return the stored fields, with Author as the artist and
 * PodcastID as the mixtape id. PodcastID and CoverURL carry no @SerializedName, so Gson fills them
 * only from keys with those exact names. Local playback and download report nothing, and the event
 * callbacks do nothing.
 */
package com.tellador.model;

import com.google.gson.annotations.SerializedName;

import com.tellador.interfaces.DownloadCallback;
import com.tellador.interfaces.Media;

public class PodcastEpisodeItem implements Media {
    @SerializedName("id")
    public int ID;

    @SerializedName("title")
    public String Title;

    @SerializedName("media_url")
    public String MediaURL;

    @SerializedName("duration")
    public Integer Duration;

    @SerializedName("author")
    public String Author;

    public int PodcastID;
    public String CoverURL;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public String getTitle() {
        return Title;
    }

    @Override
    public String getArtist() {
        return Author;
    }

    @Override
    public int getMixtapeId() {
        return PodcastID;
    }

    /**
     * Unboxes Duration, so the duration key must be present before this is called.
     */
    @Override
    public int getDuration() {
        return Duration;
    }

    @Override
    public boolean isPodcast() {
        return true;
    }

    @Override
    public String getCoverUrl() {
        return CoverURL;
    }

    /**
     * Ignores wantLocal and always returns the remote media URL.
     */
    @Override
    public String getPlaybackUrl(boolean wantLocal) {
        return MediaURL;
    }

    @Override
    public boolean hasLocalPlayback() {
        return false;
    }

    @Override
    public String getLocalPlaybackUrl() {
        return null;
    }

    /**
     * Same Author - Title rule as Mixtape.getFullTitle.
     */
    @Override
    public String getFullTitle() {
        return Author != null && !Author.isEmpty() ? Author + " - " + Title : Title;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayFinish(boolean seen, float skipRatio) {

    }


    @Override
    public void onFavoriteClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public boolean hasDownload() {
        return false;
    }

    @Override
    public String getFilename() {
        return null;
    }

    @Override
    public void onDownloadClicked() {

    }

    @Override
    public void getDownload(DownloadCallback callback) {

    }
}
