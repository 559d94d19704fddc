package landaZo.common.api.model.analytics;

import java.util.Map;

/**
 * The host app's own BI values, sent along with the SDK's analytics events.
 */
public interface OWBIAnalyticAdditionalInfo {

    Map getCustomBIData();

    void setCustomBIData(Map value);
}
