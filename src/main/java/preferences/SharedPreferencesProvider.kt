package preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import landaZo.core.data.remote.model.analytics.AnalyticEvent
import landaZo.core.android.preferences.SharedPreferencesManager
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config

/**
 * The SDK's stored state (spot, device and session ids, the signed-in user, the cached config),
 * in the plain "LandaZoSharedPrefs" file.
 */
class SharedPreferencesProvider(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    var encryptionMode: SharedPreferencesManager.EncryptionMode = SharedPreferencesManager.EncryptionMode.NONE
        private set

    private fun string(key: String): String? = prefs.getString(key, null)
    private fun put(key: String, value: String?) = prefs.edit().apply {
        if (value == null) remove(key) else putString(key, value)
    }.apply()

    fun getSpotId(): String = string(SPOT_ID).orEmpty()
    fun setSpotId(spotId: String) = put(SPOT_ID, spotId)

    /** The key that a post's conversation is stored under: "<spotId>_<postId>". */
    fun getSpotId(postId: String): String = "${getSpotId()}_$postId"

    fun getDeviceId(): String = string(DEVICE_ID).orEmpty()
    fun setDeviceId(deviceId: String) = put(DEVICE_ID, deviceId)

    fun getAppSetId(): String? = string(APP_SET_ID)
    fun setAppSetId(appSetId: String?) = put(APP_SET_ID, appSetId)

    fun getPageViewId(): String = string(PAGE_VIEW_ID).orEmpty()
    fun setPageViewId(pageViewId: String) = put(PAGE_VIEW_ID, pageViewId)

    fun getAuthToken(): String? = string(AUTH_TOKEN)
    fun setAuthToken(token: String?) = put(AUTH_TOKEN, token)

    fun getSecret(): String? = string(SECRET)
    fun setSecret(secret: String?) = put(SECRET, secret)

    /** Set by the host (LandaZoSdkManager.setLoggedIn), or a registered user stored by the SDK's own login. */
    fun isLoggedIn(): Boolean = prefs.getBoolean(LOGGED_IN, false) || getUser()?.registered == true
    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean(LOGGED_IN, loggedIn).apply()

    fun getUser(): User? = string(USER)?.let { gson.fromJson(it, User::class.java) }
    fun setUser(user: User?) = put(USER, user?.let { gson.toJson(it) })

    fun getConfigJson(): String? = string(CONFIG)
    fun setConfig(config: Config) = put(CONFIG, gson.toJson(config))
    fun removeConfig() = put(CONFIG, null)

    fun saveDeviceToken(deviceToken: String) = put(DEVICE_TOKEN, deviceToken)

    fun saveLocale(locale: String) = put(LOCALE, locale)

    fun setEncryptionMode(mode: SharedPreferencesManager.EncryptionMode) {
        encryptionMode = mode
    }

    /** Forgets the session: everything but the device and app-set ids and the spot (the one just activated). */
    fun clearPreferences() {
        val spotId = string(SPOT_ID)
        val deviceId = string(DEVICE_ID)
        val appSetId = string(APP_SET_ID)
        prefs.edit().clear().apply()
        put(SPOT_ID, spotId)
        put(DEVICE_ID, deviceId)
        put(APP_SET_ID, appSetId)
    }

    /** Forgets the signed-in user and the token. */
    fun clear() {
        prefs.edit().remove(USER).remove(AUTH_TOKEN).remove(LOGGED_IN).apply()
    }

    companion object {
        const val FILE_NAME = SharedPreferencesManager.FILE_NAME
        private const val SPOT_ID = "SPOT_ID"
        private const val DEVICE_ID = "DEVICE_ID"
        private const val APP_SET_ID = "APP_SET_ID"
        private const val PAGE_VIEW_ID = "PAGE_VIEW_ID"
        private const val AUTH_TOKEN = "AUTH_TOKEN"
        private const val SECRET = "SECRET"
        private const val LOGGED_IN = "LOGGED_IN"
        private const val USER = "USER"
        private const val CONFIG = "CONFIG"
        private const val DEVICE_TOKEN = "DEVICE_TOKEN"
        private const val LOCALE = SharedPreferencesManager.LOCALE
    }

    /** The post id back from a conversation id made by getSpotId(postId). */
    fun getPostIdForConversation(conversationId: String): String = conversationId.removePrefix("${getSpotId()}_")

    /** The nickname a guest chose for posting, or "" when none was stored. */
    fun guestNickname(): String = string("GUEST_NICKNAME").orEmpty()
    /** Whether the host app asked for its own colours instead of the spot's brand colour. */
    fun isCustomColorEnabled(): Boolean = prefs.getBoolean("CUSTOM_COLOR_ENABLED", false)

    // Analytics: who and which app session an event comes from, and the configuration events
    // already sent (see AnalyticEventTracker).

    /** The visitor is the device the SDK identifies itself with. */
    fun getVisitorId(): String = getDeviceId()

    /** One session per app process. */
    fun getSessionId(): String = processSessionId

    /** The payloads of the configuration and API-usage events sent, by "name,OS release". */
    fun getConfigurationValues(): Map<String, String?> =
        string(CONFIGURATION_VALUES)?.let { gson.fromJson<Map<String, String?>>(it, configurationValuesType) }
            ?: emptyMap()

    fun saveEvent(event: AnalyticEvent) {
        val key = "${event.eventName},${event.generalData.hostAppVersion}"
        put(CONFIGURATION_VALUES, gson.toJson(getConfigurationValues() + (key to event.payload)))
    }

    private val configurationValuesType = object : TypeToken<Map<String, String?>>() {}.type
}

private const val CONFIGURATION_VALUES = "CONFIGURATION_VALUES"
private val processSessionId = UUID.randomUUID().toString()
