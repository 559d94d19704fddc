/*
 * Scales content to a target height while keeping its original aspect ratio, and returns null when
 * the original size is unknown.
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class ContentKt {
    public static final Integer getContentWidthForHeight(Content content, int i) {

        Intrinsics.checkNotNullParameter(content, "<this>");
        Number originalWidth = content.getOriginalWidth();
        if (originalWidth == null) {
            return null;
        }
        Number originalHeight = content.getOriginalHeight();
        if (originalHeight == null) {
            return null;
        }
        // The ratio is computed as a float, and the int cast truncates the product. For example,
        // 1920x1080 at height 540 gives 540 × 1.777… = 960. intValue also drops any fraction in
        // the stored dimensions.
        return Integer.valueOf((int) (i * ((float) originalWidth.intValue() / originalHeight.intValue())));
    }
}
