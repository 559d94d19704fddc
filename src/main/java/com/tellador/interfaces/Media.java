/*
 * Contract for a playable item that supplies metadata, playback URLs, user-action hooks, download
 * lookup and local playback details.
 */
package com.tellador.interfaces;

public interface Media {

    int getId();

    int getMixtapeId();

    String getTitle();

    String getFullTitle();

    String getArtist();

    int getDuration();

    String getCoverUrl();

    String getPlaybackUrl(boolean preview);

    void onPlayStart();

    void onPlayFinish(boolean isSincere, float progress);

    void onDownloadClicked();

    void onFavoriteClicked();

    void onShareClicked();

    boolean hasDownload();

    void getDownload(DownloadCallback callback);

    boolean hasLocalPlayback();

    String getLocalPlaybackUrl();

    /**
     * DownloadRequest uses this name for the local file inside the mixtape's download
     * subdirectory.
     */
    String getFilename();

    boolean isPodcast();
}
