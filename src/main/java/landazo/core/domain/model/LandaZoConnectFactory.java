/*
 * Turns a connect name string into a LandaZoConnect through the singleton INSTANCE.
 * getConnectNetwork first resolves the name to a LandaZoConnectType with getConnectType, then
 * creates a new FacebookConnect, GoogleConnect or TwitterConnect. The EMAIL, GUEST and UNKNOWN
 * types give null, so callers must handle a null result.
 */
package landaZo.core.domain.model;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LandaZoConnectFactory {

    public static final LandaZoConnectFactory INSTANCE;
    private LandaZoConnectFactory() {
    }

    private final LandaZoConnectType getConnectType(String connectName) {
        LandaZoConnectType type;
        try {
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
            // Uppercasing with Locale.ENGLISH makes the match case-insensitive and independent of
            // the device locale. For example, "twitter" resolves to TWITTER, and "Email" resolves
            // to EMAIL.
            String upperCase = connectName.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            type = LandaZoConnectType.valueOf(upperCase);
        } catch (Exception e) {
            // unknown names fall back to UNKNOWN
            type = LandaZoConnectType.UNKNOWN;
        }
        return type;
    }

    /**
     * Returns a new object on each call, so results for the same name are not shared.
     */
    public final LandaZoConnect getConnectNetwork(String connect) {
        Intrinsics.checkNotNullParameter(connect, "connect");
        switch (getConnectType(connect)) {
            case FACEBOOK:
                return new FacebookConnect();
            case EMAIL:
            case GUEST:
            case UNKNOWN:
                // EMAIL and GUEST are valid types but have no connect object, so they return null,
                // just as an unrecognized name does.
                return null;
            case GOOGLE:
                return new GoogleConnect();
            case TWITTER:
                return new TwitterConnect();
            default:
                // Reachable only if LandaZoConnectType gains a constant that is not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    static {
        INSTANCE = new LandaZoConnectFactory();
    }
}
