package app.realtime;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public abstract class ThemeUrls {
    public static final String appendThemeParam(boolean isDarkMode, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A blank url is returned without a theme param.
        if (StringsKt.isBlank(url)) {
            return url;
        }
        // isDarkMode true appends theme=dark; false appends theme=light.
        return ViewExtensionsKt.appendQueryParams(url, CollectionsKt.listOf(TuplesKt.to("theme", isDarkMode ? "dark" : "light")));
    }
}
