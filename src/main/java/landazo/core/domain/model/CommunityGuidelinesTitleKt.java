/*
 * Strips paragraph tags from a community guidelines title's HTML so that the rest can be shown
 * inline.
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CommunityGuidelinesTitleKt {
    public static final String getCommunityGuidelinesHtmlString(CommunityGuidelinesTitle communityGuidelinesTitle) {
        Intrinsics.checkNotNullParameter(communityGuidelinesTitle, "<this>");
        String html = communityGuidelinesTitle.getHtml();
        // Removes every "<p>" and "</p>" case-sensitively. For example, "<p>Be kind</p>" becomes
        // "Be kind", while "<P>" or a p tag with attributes is kept.
        return StringsKt.replace(StringsKt.replace(html, "<p>", "", false), "</p>", "", false);
    }
}
