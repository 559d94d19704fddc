/*
 * Holds a fixed width and height. The static `Companion` instance's `create` builds one exactly as
 * the constructor does.
 */
package ads.vast;

/**
 * A companion ad size asked for with an interstitial.
 */
public final class CompanionAd {
    public static final Companion Companion = new Companion();

    public final int width;
    public final int height;

    public CompanionAd(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final class Companion {
        public CompanionAd create(int width, int height) {
            return new CompanionAd(width, height);
        }
    }
}
