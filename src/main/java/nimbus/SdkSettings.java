package nimbus;

/**
 * Switches read by the ad renderer. featureEnabled turns on rendering of the app's requests.
 */
public final class SdkSettings {
    public static boolean featureEnabled = false;

    private SdkSettings() {
    }
}
