// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile.configuration;

public class AdUnitConfiguration {
    private String configId;
    private boolean isOriginalAdUnit;
    private int autoRefreshDelayMillis;
    private String pbAdSlot;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getConfigId() {
        return configId;
    }

    public void setIsOriginalAdUnit(boolean original) {
        isOriginalAdUnit = original;
    }

    public void setAutoRefreshDelay(int seconds) {
        autoRefreshDelayMillis = seconds * 1000;
    }

    public void setPbAdSlot(String slot) {
        pbAdSlot = slot;
    }
}
