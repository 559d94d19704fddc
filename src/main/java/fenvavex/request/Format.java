package fenvavex.request;

/**
 * Ad sizes the request model knows, in dp.
 */
public enum Format {
    BANNER(320, 50),
    SQUARE(300, 250),
    INTERSTITIAL_PORT(320, 480),
    INTERSTITIAL_LAND(480, 320);

    public final int width;
    public final int height;

    Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
