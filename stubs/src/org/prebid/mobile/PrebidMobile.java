// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
// No Prebid Server is reached: initialisation succeeds once a server URL is given.
package org.prebid.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public class PrebidMobile {
    public enum LogLevel { NONE, DEBUG, WARN, ERROR }

    static String serverUrl;
    static String accountId;
    static String auctionSettingsId;
    static boolean shareGeoLocation;
    static int timeoutMillis = 2000;

    public static void initializeSdk(Context context, String host, SdkInitializationListener listener) {
        serverUrl = host;
        InitializationStatus status = host == null || host.isEmpty() ? InitializationStatus.FAILED : InitializationStatus.SUCCEEDED;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setPrebidServerAccountId(String id) {
        accountId = id;
    }

    public static void setAuctionSettingsId(String id) {
        auctionSettingsId = id;
    }

    public static void setShareGeoLocation(boolean share) {
        shareGeoLocation = share;
    }

    public static void setTimeoutMillis(int timeout) {
        timeoutMillis = timeout;
    }
}
