// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls. It holds the app key; requests fail until it is set.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static String appKey;
    private static boolean logging;
    private static boolean testing;

    private AdRegistration() {}

    public static AdRegistration getInstance(String key, Context context) {
        appKey = key;
        return new AdRegistration();
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }
}
