/*
 * Builds the error-reporting requests for a parsed VAST document. buildErrorUrls walks from the
 * document's Ad to its InlineAd error handler URLs, adds the error's code as the errorCode macro,
 * and passes them with the error's name to VastErrorUrlBuilder.build. buildErrorUrls$default lets
 * callers leave out the macro map.
 */
package ads.vast;

import ads.macro.Macros;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * Helpers for the VAST <Error /> URLs of a VastDocument.
 */
public abstract class VastErrorUrls {
    public static /* synthetic */ Job buildErrorUrls$default(final VastDocument vastDocument, final VastError vastError, Map map, final int n, final Object o) {
        // When bit 0x2 of n is set, the macro map is treated as omitted and replaced by an empty
        // one, so only errorCode gets substituted.
        if ((n & 0x2) != 0x0) {
            map = MapsKt.emptyMap();
        }
        return buildErrorUrls(vastDocument, vastError, map);
    }

    public static final Job buildErrorUrls(final VastDocument vastDocument, final VastError error, Map macros) {
        Intrinsics.checkNotNullParameter(vastDocument, "<this>");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(macros, "macros");
        final VastDocument.Ad ad = vastDocument.getAd();
        if (ad != null) {
            final VastDocument.InlineAd inLine = ad.getInlineAd();
            if (inLine != null) {
                final List<String> errorHandlers = inLine.getErrorHandlers();
                if (errorHandlers != null) {
                    // Kotlin's map plus lets the right-hand entry win, so an errorCode already in
                    // macros is overridden by error.getCode() as text.
                    macros = MapsKt.plus(macros, MapsKt.mapOf(TuplesKt.to(Macros.errorCode, String.valueOf(error.getCode()))));
                    return VastErrorUrlBuilder.build(errorHandlers, error.name(), macros, null, 4, null);
                }
            }
        }
        // Reached when the document has no Ad, no InlineAd or no error handler list, so nothing is
        // built.
        return null;
    }
}
