/*
 * Immutable summary of a downloaded mixtape: id, title, image, duration and track count, all set
 * once in the constructor.
 */
package com.tellador.model;

public final class DownloadMixtape {
    private final int mixtapeID;
    private final String title;
    private final String image;
    private final int duration;
    private final int count;

    public DownloadMixtape(int mixtapeID, String title, String image, int duration, int count) {
        this.mixtapeID = mixtapeID;
        this.title = title;
        this.image = image;
        this.duration = duration;
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final String getCountAndDuration() {
        // Treats duration as seconds and rounds to whole minutes. For example, duration 150 and
        // count 12 give 2.5, which rounds to 3, and the text 12 songs, 3 min.
        int minutes = Math.round(duration / 60f);
        return count + " songs, " + minutes + " min";
    }

    public final int getDuration() {
        return duration;
    }

    public final String getImage() {
        return image;
    }

    public final int getMixtapeID() {
        return mixtapeID;
    }

    public final String getTitle() {
        return title;
    }
}
