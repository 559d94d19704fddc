package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import core.TuplesKt;
import kotlin.text.StringsKt;

public abstract class ThemeUrls {
    public static final String appendThemeParam(boolean z, String str) {
        Intrinsics.e(str, "url");
        // When StringsKt.d0 holds for the url, it is returned without a theme param.
        if (StringsKt.d0(str)) {
            return str;
        }
        // z true appends theme=dark; false appends theme=light.
        return ViewExtensionsKt.appendQueryParams(str, MapsKt.mapOf(TuplesKt.to("theme", z ? "dark" : "light")));
    }
}
