/*
 * Loads a Config from the remote source with a short retry, maps it, records its validation window
 * in CacheExpiry and saves it to the local store. getValidConfig later returns that stored copy
 * only while the expiry handler still accepts its lastRefreshedTime.
 */
package app.comment.repository

import app.comment.network.NonRetryableException
import remote.ConfigRemoteDataSource
import app.content.mapper.ModelMapper.ConfigMapper
import app.session.ConfigRepository as ConfigLocalDataSource
import kotlinx.coroutines.delay
import landaZo.core.domain.model.config.Config

class ConfigRepository(
    private val localDataSource: ConfigLocalDataSource,
    private val remoteDataSource: ConfigRemoteDataSource,
    private val configValidationTimeHandler: CacheExpiry,
) {
    /**
     * Returns null only when a NonRetryableException stops the loop. Any other failure is retried.
     * After two failed tries, the call after the loop runs without a guard, so its exception
     * reaches the caller. A success at any step leaves config set.
     */
    suspend fun fetchConfig(
        spotId: String,
        locale: String,
    ): Config? {
        var config: Config? = null
        val totalAttempts = 2
        var attempt = 0
        var currentDelay = 1000L
        val maxDelay = 2000L

        while (attempt < totalAttempts) {
            try {
                val remoteConfig = remoteDataSource.fetchConfig(spotId, locale)
                config = ConfigMapper.INSTANCE.toConfig(remoteConfig)
                break
            } catch (e: Exception) {
                if (e is NonRetryableException) {
                    break
                } else {
                    delay(currentDelay)
                    // Doubles the wait up to the cap: 1000 ms before the second try, then 2000 ms
                    // before the last call (4000 is capped to 2000).
                    currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(maxDelay)
                    attempt++
                }
            }
        }

        // All retries failed: one last attempt whose failure is not caught
        if (attempt == totalAttempts) {
            val remoteConfig = remoteDataSource.fetchConfig(spotId, locale)
            config = ConfigMapper.INSTANCE.toConfig(remoteConfig)
        }

        // The expiry is set before saving, and only when a config was obtained, so a failed fetch
        // never writes to the local store or the expiry handler.
        config?.let {
            configValidationTimeHandler.setExpirySeconds(it.mobileSdk?.configValidationTimeSeconds)
            localDataSource.saveConfig(it)
        }

        return config
    }

    /**
     * Reads only the local copy and makes no network call. Returns null both when nothing is
     * stored and when the expiry handler rejects the copy's lastRefreshedTime.
     */
    fun getValidConfig(): Config? {
        val config = localDataSource.getConfig()
        return if (config != null && configValidationTimeHandler.isValid(config.lastRefreshedTime)) {
            return config
        } else {
            null
        }
    }

    fun clearConfig() {
        localDataSource.clearConfig()
    }
}
