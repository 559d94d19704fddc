/*
 * Describes a media track's channel count, sample rate, width, height and whether it is enabled.
 */
package app.media;

public interface TrackFormat {
    int getChannelCount();

    int getHeight();

    int getSampleRate();

    int getWidth();

    boolean isEnabled();
}
