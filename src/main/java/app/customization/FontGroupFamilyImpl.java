/*
 * Stores an optional style resource id and, on each set, sends an event that says only whether a
 * custom style is in use.
 */
package app.customization;

import androidx.annotation.Nullable;

import app.params.AnalyticParams;
import app.res.SdkManager;
import analytics.CustomizationType;

import landaZo.common.api.model.customizations.OWFontGroupFamily;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class FontGroupFamilyImpl implements OWFontGroupFamily {

    @Nullable
    private Integer styleResId;

    @Nullable
    @Override
    public Integer getStyleResId() {
        return styleResId;
    }

    @Override
    public void setStyleResId(@Nullable Integer styleResId) {
        this.styleResId = styleResId;
        trackFontFamily(styleResId);
    }

    private void trackFontFamily(Integer styleResId) {
        // Null maps to DEFAULT and any id maps to CUSTOM, in the second AnalyticParams slot; the
        // id itself is not sent, so setting null after an id clears the stored value and logs
        // DEFAULT.
        AnalyticParams analyticData = new AnalyticParams(
                null,
                styleResId == null ? CustomizationType.DEFAULT : CustomizationType.CUSTOM,
                null, null, null, null, null);
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURED_FONT_FAMILY, analyticData);
    }
}
