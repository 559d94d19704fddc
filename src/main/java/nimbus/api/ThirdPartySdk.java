package nimbus.api;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the third-party demand SDK (Meta Audience Network) the ad server may bid through.
 */
public final class ThirdPartySdk {
    public static String appId;

    private ThirdPartySdk() {
    }

    public static void initialize(Context context, String id) {
        appId = id;
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
