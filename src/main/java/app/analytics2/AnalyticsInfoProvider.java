/*
 * Supplies one CustomBiDataImpl instance, created along with the provider, as the analytics
 * additional info, and every getAdditionalInfo call returns that same object.
 */
package app.analytics2;

import app.additionalinfo.AdditionalInfoSupplier;
import app.customization.CustomBiDataImpl;
import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo;

public final class AnalyticsInfoProvider implements AdditionalInfoSupplier {
    private final OWBIAnalyticAdditionalInfo additionalInfo = new CustomBiDataImpl();

    @Override
    public OWBIAnalyticAdditionalInfo getAdditionalInfo() {
        return this.additionalInfo;
    }
}
