package landaZo.core.android.preferences

import android.content.SharedPreferences

/** Reads and writes one PreferenceKey, storing each value with the editor call for its type. */
object PreferencesHelper {

    fun getInt(prefs: SharedPreferences, key: PreferenceKey, default: Int): Int =
        prefs.getInt(key.key, default)

    fun put(prefs: SharedPreferences, key: PreferenceKey, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key.key)
            is String -> editor.putString(key.key, value)
            is Int -> editor.putInt(key.key, value)
            is Long -> editor.putLong(key.key, value)
            is Float -> editor.putFloat(key.key, value)
            is Boolean -> editor.putBoolean(key.key, value)
            is Set<*> -> editor.putStringSet(key.key, value.filterIsInstance<String>().toSet())
            else -> editor.putString(key.key, value.toString())
        }
        editor.apply()
    }

    fun remove(prefs: SharedPreferences, key: PreferenceKey) {
        prefs.edit().remove(key.key).apply()
    }
}
