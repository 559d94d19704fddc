/*
 * Fetches a spot's raw config for one locale directly from ConfigService, unmapped.
 */
package remote

import app.network.services.ConfigService
import landaZo.core.data.remote.model.config.ConfigRemote

class ConfigRemoteDataSource(private val configService: ConfigService) {
    suspend fun fetchConfig(spotId: String, locale: String): ConfigRemote =
        configService.fetchConfig(spotId, locale)
}
