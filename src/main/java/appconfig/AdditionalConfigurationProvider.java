package appconfig;

import java.util.List;

import landaZo.common.api.model.AdditionalConfiguration;

/**
 * Supplies the additional configurations that are switched on, for the web pages the SDK opens.
 */
public interface AdditionalConfigurationProvider {
    List<AdditionalConfiguration> getConfiguration();
}
