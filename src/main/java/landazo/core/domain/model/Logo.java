/*
 * Immutable pairing of a logo drawable with its powered-by text. The drawable may be null, but
 * poweredByText is checked at construction and a null value throws there.
 */
package landaZo.core.domain.model;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

public final class Logo {
    private final Drawable logoIcon;
    private final String poweredByText;

    public Logo(Drawable logoIcon, String poweredByText) {
        Intrinsics.checkNotNullParameter(poweredByText, "poweredByText");
        this.logoIcon = logoIcon;
        this.poweredByText = poweredByText;
    }

    public final Drawable getLogoIcon() {
        return this.logoIcon;
    }

    public final String getPoweredByText() {
        return this.poweredByText;
    }
}
