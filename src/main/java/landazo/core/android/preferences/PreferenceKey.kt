package landaZo.core.android.preferences

/** The keys the SDK stores in its preferences, and whether each is kept encrypted. */
enum class PreferenceKey(val key: String, val encrypted: Boolean) {
    SPOT_ID("SPOT_ID", false),
    DEVICE_ID("DEVICE_ID", false),
    APP_SET_ID("APP_SET_ID", false),
    PAGE_VIEW_ID("PAGE_VIEW_ID", false),
    AUTH_TOKEN("AUTH_TOKEN", true),
    SECRET("SECRET", true),
    LOGGED_IN("LOGGED_IN", false),
    USER("USER", true),
    CONFIG("CONFIG", false),
    DEVICE_TOKEN("DEVICE_TOKEN", true),
    LOCALE(SharedPreferencesManager.LOCALE, false),
    MIGRATION_VERSION("MIGRATION_VERSION", false),
    NOTIFICATIONS_PREVIOUSLY_ENABLED("NOTIFICATIONS_PREVIOUSLY_ENABLED", false),
    LAST_PUSH_NOTIFICATION_FAIL_REASON("LAST_PUSH_NOTIFICATION_FAIL_REASON", false),
    LAST_WORKER_RUN_RESULT("LAST_WORKER_RUN_RESULT", false);

    fun keyName(): String = key

    companion object {
        @JvmStatic
        fun allKeys(): List<PreferenceKey> = entries

        @JvmStatic
        fun fromKey(key: String): PreferenceKey? = entries.firstOrNull { it.key == key }
    }
}
