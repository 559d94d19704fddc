package nimbus.api;

import java.util.LinkedHashMap;
import java.util.Map;

import fenvavex.request.App;
import fenvavex.request.User;

/**
 * Where ad requests go and what every request carries. The endpoint is set when the SDK
 * initialises, from the setting that points at the ad server.
 */
public final class AdServer {
    public static String endpoint;
    public static String apiKey;
    public static App app;
    public static User user = new User();

    private AdServer() {
    }

    public static Map<String, String> headers(NimbusAdRequest request) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Nimbus-Api-Key", apiKey != null ? apiKey : "");
        headers.put("Nimbus-Sdkv", "2.35.1");
        headers.put("OpenRTB-Version", "2.5");
        return headers;
    }

    public static byte toByte(boolean value) {
        return (byte) (value ? 1 : 0);
    }
}
