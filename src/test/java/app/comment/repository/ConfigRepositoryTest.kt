/*
 * Checks ConfigRepository's retry with back-off and its refusal to retry a NonRetryableException.
 * It also checks how the fetched config's validity drives the cache. FlakyService throws a set
 * number of times and records when each call arrives. repository() builds the real
 * preferences-backed store and the real data source around it, optionally with a CacheExpiry the
 * test keeps for later changes.
 */
package app.comment.repository

import app.comment.network.NonRetryableException
import app.network.services.ConfigService
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.runBlocking
import landaZo.core.data.remote.model.config.ConfigRemote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.SharedPreferencesProvider
import remote.ConfigRemoteDataSource

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {

    /** The spot's config as the server sends it, with the given cache validity. */
    private fun remoteConfig(validitySeconds: Long): ConfigRemote = Gson().fromJson(
        """{"mobile-sdk": {"locale": "en", "realtime_enabled": true, "blitz_enabled": false,
            "typing_enabled": true, "login_ui_enabled": true, "profile_enabled": false,
            "disable_interstitial_on_login": false, "config_validation_time_seconds": $validitySeconds,
            "openweb_website_url": "", "openweb_privacy_url": "", "openweb_terms_url": "",
            "social_connect_enabled": false, "play_store_url": "", "should_show_comment_counter": true,
            "comment_counter_characters_limit": 1000, "post_gif_enabled": false,
            "report_reasons_support": true, "should_show_report_reasons_counter": true,
            "report_reasons_counter_max_length": 280, "showNotificationsBell": true},
            "css-variables-default": {}, "css-variables-dark": {}}""",
        ConfigRemote::class.java
    )

    /** A config service that fails [failures] times before answering. */
    private class FlakyService(var failures: Int, val error: Exception, val config: ConfigRemote) : ConfigService {
        // Wall-clock time of each call, used to measure the waits between retries.
        val callTimes = mutableListOf<Long>()
        override suspend fun fetchConfig(spotId: String, locale: String): ConfigRemote {
            callTimes += System.currentTimeMillis()
            // Post-decrement: starting at 2, the checks run 2>0 (throw), 1>0 (throw), 0>0
            // (return), so the third call succeeds.
            if (failures-- > 0) throw error
            return config
        }
    }

    private fun repository(service: ConfigService, expiry: CacheExpiry = CacheExpiry()): ConfigRepository {
        val prefs = SharedPreferencesProvider(RuntimeEnvironment.getApplication())
        // The local store is built on the app's preferences; a test passes its own CacheExpiry
        // when it must change the limit afterwards.
        return ConfigRepository(app.session.ConfigRepository(prefs), ConfigRemoteDataSource(service), expiry)
    }

    @Test
    fun retriesTwiceWithDoublingBackOffThenLoadsAndCachesTheConfig() = runBlocking {
        val service = FlakyService(2, IOException("offline"), remoteConfig(1800))
        val repository = repository(service)

        val config = repository.fetchConfig("sp_1", "en")

        assertNotNull(config)
        assertEquals(3, service.callTimes.size)
        // The waits double: at least 1 s before the second call and at least 2 s before the third,
        // so this test takes about 3 s.
        assertTrue(service.callTimes[1] - service.callTimes[0] >= 1000)
        assertTrue(service.callTimes[2] - service.callTimes[1] >= 2000)
        // The cached config is the one just fetched, matched by its refresh time.
        assertEquals(config!!.lastRefreshedTime, repository.getValidConfig()!!.lastRefreshedTime)
    }

    @Test
    fun aRefusedRequestIsNotRetried() = runBlocking {
        val service = FlakyService(1, NonRetryableException("refused"), remoteConfig(1800))

        assertNull(repository(service).fetchConfig("sp_1", "en"))
        // A single call: the refusal yields null with no retry.
        assertEquals(1, service.callTimes.size)
    }

    @Test
    fun theConfigSetsHowLongItsCacheStaysValid() = runBlocking {
        val expiry = CacheExpiry()
        val repository = repository(FlakyService(0, IOException(), remoteConfig(0)), expiry)

        val config = repository.fetchConfig("sp_1", "en")!!

        // Validity 0 s: the cached config is stale at once; the default (30 min) would keep it.
        Thread.sleep(5)
        assertNull(repository.getValidConfig())
        // Null drops the config's own 0 s limit, so the existing cache counts as valid again
        // without a new fetch.
        expiry.setExpirySeconds(null)
        assertEquals(config.lastRefreshedTime, repository.getValidConfig()!!.lastRefreshedTime)
    }
}
