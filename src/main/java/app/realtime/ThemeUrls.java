package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public abstract class ThemeUrls {
    public static final String appendThemeParam(boolean z, String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        // A blank url is returned without a theme param.
        if (StringsKt.isBlank(str)) {
            return str;
        }
        // z true appends theme=dark; false appends theme=light.
        return ViewExtensionsKt.appendQueryParams(str, CollectionsKt.listOf(TuplesKt.to("theme", z ? "dark" : "light")));
    }
}
