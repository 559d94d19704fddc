/*
 * Keeps a map of extra analytics data, empty until set, and reports every replacement through
 * SdkManager with the map's toString text as the seventh AnalyticParams argument.
 */
package app.customization;

import androidx.annotation.NonNull;

import app.params.AnalyticParams;
import app.res.SdkManager;
import kotlin.collections.MapsKt;

import java.util.Map;

import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class CustomBiDataImpl implements OWBIAnalyticAdditionalInfo {

    private Map customBiData = MapsKt.emptyMap();

    @Override
    @NonNull
    public Map getCustomBIData() {
        return customBiData;
    }

    @Override
    public void setCustomBIData(@NonNull final Map value) {
        // The caller's map object itself is kept, not a copy, so later changes to it show through
        // getCustomBIData, while the event text is taken once, at set time.
        customBiData = value;
        SdkManager.Companion.getInstance().trackEvent(AnalyticEventType.CONFIGURE_CUSTOM_BI_DATA, new AnalyticParams(null, null, null, null, null, null, value.toString()));
    }
}
