package app.customization;

import androidx.annotation.NonNull;

import analytics.AnalyticsEventData;
import analytics.AnalyticsTracker;
import collections.Maps;

import java.util.Map;

import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo;
import landaZo.core.data.remote.model.analytics.AnalyticEventType;

public final class CustomBiDataImpl implements OWBIAnalyticAdditionalInfo {

    /**
     * Empty until set. The setter keeps the caller's map reference rather than a copy of its
     * contents.
     */
    private Map customBiData = Maps.emptyMap();

    @Override
    @NonNull
    public Map getCustomBIData() {
        return customBiData;
    }

    @Override
    public void setCustomBIData(@NonNull final Map value) {
        customBiData = value;
        // Only the map's toString() text is sent with the event.
        AnalyticsTracker.track(AnalyticEventType.CONFIGURE_CUSTOM_BI_DATA, new AnalyticsEventData(null, null, null, null, null, null, value.toString(), 63, null));
    }
}
