package landaZo.core.android.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.util.Locale

/** The SDK's preferences file as a whole: how it is stored and the locale the config set. */
class SharedPreferencesManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The locale the spot's config asked for, else the device's. */
    val locale: String
        get() = prefs.getString(LOCALE, null) ?: Locale.getDefault().toString()

    /** The plain file: every unencrypted key, and in LOCAL_ENCRYPTION mode the encrypted ones too. */
    val preferences: SharedPreferences
        get() = prefs

    /** How encrypted keys are kept. */
    var mode: EncryptionMode = EncryptionMode.NONE

    private val context = context.applicationContext

    /** Where encrypted keys are kept: the encrypted file in USE_ENCRYPTED_SHARED_PREFERENCES mode. */
    fun securePreferences(): SharedPreferences =
        if (mode != EncryptionMode.USE_ENCRYPTED_SHARED_PREFERENCES) prefs
        else EncryptedSharedPreferences.create(
            ENCRYPTED_FILE_NAME,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Stores the value under the key, where the key's encryption and the mode say; with commit the
     * file is written before this returns.
     */
    fun save(key: PreferenceKey, value: Any?, commit: Boolean) {
        val target = if (key.encrypted) securePreferences() else prefs
        val stored =
            if (key.encrypted && mode == EncryptionMode.LOCAL_ENCRYPTION && value is String) LocalCrypto.encrypt(value) else value
        PreferencesHelper.put(target, key, stored)
        if (commit) target.edit().commit()
    }

    /** A key kept with LocalCrypto in the plain file, decrypted; the default when absent or unreadable. */
    fun readEncrypted(key: PreferenceKey, default: String?): String? =
        prefs.getString(key.key, null)?.let { runCatching { LocalCrypto.decrypt(it) }.getOrNull() } ?: default

    enum class EncryptionMode { NONE, USE_ENCRYPTED_SHARED_PREFERENCES, LOCAL_ENCRYPTION }

    companion object {
        const val FILE_NAME = "LandaZoSharedPrefs"
        const val ENCRYPTED_FILE_NAME = "LandaZoEncryptedSharedPrefs"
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
