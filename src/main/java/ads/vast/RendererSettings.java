package ads.vast;

/**
 * Settings for blocking (full-screen) ads: the render timeout, whether the close button is shown,
 * and the delay before it is.
 */
public final class RendererSettings {
    static int timeout = 15000;
    static boolean enabled = true;
    static int delay = 5000;

    private RendererSettings() {
    }

    public static void setTimeout(int ms) {
        timeout = ms;
    }

    public static void setEnabled(boolean closeEnabled) {
        enabled = closeEnabled;
    }

    public static void setDelay(int ms) {
        delay = ms;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static int getDelay() {
        return delay;
    }
}
