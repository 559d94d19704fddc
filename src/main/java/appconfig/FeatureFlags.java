/*
 * Singleton that answers feature-flag questions by checking whether a given
 * AdditionalConfiguration value is in one shared static list, which starts empty, so both checks
 * return false while it stays empty.
 */
package appconfig;

import kotlin.collections.CollectionsKt;

import java.util.List;

import landaZo.common.api.model.AdditionalConfiguration;

public final class FeatureFlags implements AdditionalConfigurationProvider {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    /**
     * Returned by reference from getConfiguration, not copied.
     */
    private static List enabledConfigs = CollectionsKt.emptyList();

    private FeatureFlags() {
    }

    @Override
    public List<AdditionalConfiguration> getConfiguration() {
        return enabledConfigs;
    }

    public final boolean isSuppressFinmbFilter() {
        return enabledConfigs.contains(AdditionalConfiguration.SUPPRESS_FINMB_FILTER);
    }

    public final boolean isUseEncryptedSharedPreferences() {
        return enabledConfigs.contains(AdditionalConfiguration.USE_ENCRYPTED_SHARED_PREFERENCES);
    }
}
