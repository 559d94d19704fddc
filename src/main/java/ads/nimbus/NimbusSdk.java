package ads.nimbus;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import adsession.Partner;

public abstract class NimbusSdk {
    public static final Partner partner;
    private static Function1 listener;

    static {
        // Built once at class load. A null partner fails class initialization, so any later use of
        // the class throws.
        Partner createdPartner;
        createdPartner = Partner.createPartner("Valtator", "2.35.1");
        Intrinsics.checkNotNullExpressionValue(createdPartner, "createPartner(Nimbus.sdkName, Nimbus.version)");
        partner = createdPartner;
    }

    public static final Function1 getListener() {
        return listener;
    }

    /**
     * Points requests at the ad server: the URL comes from the "nimbus.url" setting (the stand-in
     * ad server on this machine), else the publisher's own host.
     */
    public static void initialize(Context context, String publisherKey, String apiKey) {
        nimbus.api.AdServer.endpoint = System.getProperty("nimbus.url", "https://" + publisherKey + ".valtator.com/rta/v1");
        nimbus.api.AdServer.apiKey = apiKey;
    }
}
