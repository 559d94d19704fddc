package landaZo.core.android.preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/** The SDK's preferences file as a whole: how it is stored and the locale the config set. */
class SharedPreferencesManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The locale the spot's config asked for, else the device's. */
    val locale: String
        get() = prefs.getString(LOCALE, null) ?: Locale.getDefault().toString()

    enum class EncryptionMode { NONE, USE_ENCRYPTED_SHARED_PREFERENCES, LOCAL_ENCRYPTION }

    companion object {
        const val FILE_NAME = "LandaZoSharedPrefs"
        const val LOCALE = "LOCALE"

        @Volatile
        private var instance: SharedPreferencesManager? = null

        @JvmStatic
        fun getInstance(context: Context): SharedPreferencesManager =
            instance ?: synchronized(this) {
                instance ?: SharedPreferencesManager(context).also { instance = it }
            }
    }
}
