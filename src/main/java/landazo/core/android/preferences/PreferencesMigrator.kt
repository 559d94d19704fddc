/*
 * Moves stored preference entries into the storage the active encryption mode expects, then
 * records a version marker in the plain "LandaZoSharedPrefs" file. migrate gets the version from
 * detectVersion and stops if it already equals currentVersion. Otherwise it picks a path by mode
 * and version. In local encryption mode, V0 string values are encrypted in place and V1 entries
 * are copied back out of EncryptedSharedPreferences. In any other mode, V0 entries are moved into
 * EncryptedSharedPreferences. The marker is then written as V2 even when a path returned early or
 * some keys failed, so later calls return at once.
 */
package landaZo.core.android.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.File
import logging.LogTag.SDK
import logging.OwLogger

object PreferencesMigrator {
    enum class MigrationVersion {
        V0,
        V1,
        V2

    }

    /**
     * The stored marker is this ordinal, 2, and detectVersion maps the stored int back through
     * values()[version], so the order of the enum constants is part of the stored format.
     */
    private val currentVersion = MigrationVersion.V2

    /**
     * Open EncryptedSharedPreferences for Migration
     */
    private fun openEncryptedPrefs(context: Context): SharedPreferences? {
        return try {
            // Any failure while getting the master key or opening the file yields null, and each
            // caller then logs the error and skips its migration.
            val mykey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                "LandaZoEncryptedSharedPrefs",
                mykey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the stored marker's constant when the marker is above 0. For example, a stored 2
     * gives V2, and migrate then returns at once. With no marker (0), the existence of the legacy
     * encrypted file means V1, and otherwise V0.
     */
    private fun detectVersion(context: Context, sharedPreferences: SharedPreferences): MigrationVersion {
        // The marker is always read from the plain "LandaZoSharedPrefs" file, whichever encryption
        // mode is active.
        val version = PreferencesHelper.getInt(
            sharedPreferences,
            PreferenceKey.MIGRATION_VERSION,
            0
        )
        when {
            // version is higher than 0 => stored version
            version > 0 -> {
                return MigrationVersion.values()[version]
            }

            // Legacy encrypted prefs file exists => V1 data
            hasLegacyPrefsFile(context) -> {
                return MigrationVersion.V1
            }
        }

        return MigrationVersion.V0
    }

    /**
     * Check if legacy prefs file exists
     */
    private fun hasLegacyPrefsFile(context: Context): Boolean {
        // The path is under the parent of filesDir, the app's data directory, and only the file's
        // existence counts, so even an empty legacy file yields V1.
        val filePath = "${context.filesDir.parent}/shared_prefs/LandaZoEncryptedSharedPrefs.xml"
        return File(filePath).exists()
    }

    /**
     * Migrate v0 SharedPref to EncryptedSharedPrefs
     */
    private fun migrateV0ToEncrypted(context: Context, sharedPreferences: SharedPreferences) {
        // An empty plain file has nothing to move, but migrate still writes the marker afterwards.
        if (sharedPreferences.all.isEmpty()) {
            return
        }
        OwLogger.i(tag = SDK, message = "Migrate SharedPrefs[V0] to EncryptedSharedPrefs")
        val encryptedSharedPreferences = this.openEncryptedPrefs(context)
        if (encryptedSharedPreferences == null) {
            OwLogger.e(
                tag = SDK,
                message = "Migration Error - Error create EncryptedSharedPreferences"
            )
            return
        }

        // Only entries whose key is in PreferenceKey.allKeys are moved, and all other entries stay
        // in the plain file.
        val keys = PreferenceKey.allKeys().map { s -> s.key };

        sharedPreferences.all
            .filter { entry -> keys.contains(entry.key) }
            .forEach { entry ->
            val preferenceKey = PreferenceKey.fromKey(entry.key) ?: return@forEach
            // Each entry is written to the encrypted file first and then removed from the plain
            // file.
            PreferencesHelper.put(encryptedSharedPreferences, preferenceKey, entry.value)
            PreferencesHelper.remove(sharedPreferences, preferenceKey)
        }
    }

    /**
     * Migrate v0 SharedPref to Local Encryption
     */
    private fun migrateV0ToLocalEncryption(sharedPreferences: SharedPreferences) {
        if (sharedPreferences.all.isEmpty()) {
            return
        }
        OwLogger.i(tag = SDK, message = "Migrate SharedPrefs[V0] to Local Encryption")
        val keys = PreferenceKey.allKeys().map { s -> s.key };
        // Only non-null String values are encrypted, while ints, booleans and other types keep
        // their plain values under the same key.
        sharedPreferences.all
            .filter { entry -> entry.key in keys && entry.value != null && entry.value!!.javaClass == String::class.java }
            .forEach { entry ->
                val preferenceKey = PreferenceKey.fromKey(entry.key)
                preferenceKey?.run {
                    try {
                        // The ciphertext overwrites the same key in the same file. Running this
                        // again would encrypt the stored text a second time, which the marker
                        // written by migrate guards against.
                        val encryptedText = LocalCrypto.encrypt(entry.value as String)
                        PreferencesHelper.put(
                            sharedPreferences,
                            this,
                            encryptedText
                        )
                    } catch (e: Exception) {
                        // A key that fails keeps its plaintext value, and the remaining keys still
                        // go through.
                        OwLogger.e(tag = SDK, message = "Failed encrypt data. aborting migration for key. key = ${this.key}", throwable = e)
                    }
                }
            }
    }

    /**
     * Migrate v1 EncryptedSharedPref data to SharedPref - LocalEncryption
     */
    private fun migrateV1ToLocalEncryption(
        context: Context,
        sharedPreferences: SharedPreferences
    ) {
        OwLogger.i(tag = SDK, message = "Migrate SharedPrefs[V1] to Local Encryption")
        val encryptedSharedPreferences = openEncryptedPrefs(context)
        if (encryptedSharedPreferences == null) {
            OwLogger.e(
                tag = SDK,
                message = "Migration Error - Error getting EncryptedSharedPreferences"
            )
            return
        }

        try {
            // Reading all entries decrypts the file, which can throw, so the check is wrapped. An
            // empty file stops here, yet migrate still marks V2.
            if (encryptedSharedPreferences.all.isEmpty()) {
                OwLogger.e(
                    tag = SDK,
                    message = "Migration Stopped - EncryptedSharedPreferences is empty"
                )
                return
            }
        } catch (e: Exception) {
            OwLogger.e(
                tag = SDK,
                message = "Migration Stopped - Couldn't get EncryptedSharedPreferences entries"
            )
            return
        }

        // Entries whose key is unknown to PreferenceKey.fromKey are skipped and stay in the
        // encrypted file.
        encryptedSharedPreferences.all
            .forEach { entry ->
                val preferenceKey = PreferenceKey.fromKey(entry.key)
                preferenceKey?.run {
                    if (entry.value == null) {
                        return@forEach
                    }
                    // Strings are re-encrypted with LocalCrypto before storing, and other value
                    // types are copied unchanged.
                    when (entry.value!!.javaClass) {
                        String::class.java ->  {
                            try {
                                val encryptedText = LocalCrypto.encrypt(entry.value as String)
                                PreferencesHelper.put(
                                    sharedPreferences,
                                    this,
                                    encryptedText
                                )
                            } catch (e: Exception) {
                                OwLogger.e(tag = SDK, message = "Failed encrypt data. aborting migration for key. key = ${this.key}", throwable = e)
                                // On failure the entry is not removed, so it stays readable in the
                                // encrypted file.
                                return@forEach
                            }

                        }
                        else -> PreferencesHelper.put(sharedPreferences, this, entry.value)
                    }
                    // Removal happens only after the value was written to the plain file.
                    PreferencesHelper.remove(encryptedSharedPreferences, this)
                }
            }
    }

    /**
     * Migrate SP data to newer version
     */
    fun migrate(
        context: Context,
        encryptionMode: SharedPreferencesManager.EncryptionMode
    ) {

        val sharedPreferences = context.getSharedPreferences(
            "LandaZoSharedPrefs",
            Context.MODE_PRIVATE
        )

        val migrationVersion = this.detectVersion(
            context,
            sharedPreferences
        )

        // Data is updated
        if (migrationVersion == currentVersion) {
            return
        }

        // Update Preferences by storing preference in the expected storage
        if (encryptionMode == SharedPreferencesManager.EncryptionMode.LOCAL_ENCRYPTION) {
            // V2 never reaches this point, and the stored marker decides which one-time path runs.
            if (migrationVersion == MigrationVersion.V0) {
                this.migrateV0ToLocalEncryption(sharedPreferences)
            } else if (migrationVersion == MigrationVersion.V1) {
                this.migrateV1ToLocalEncryption(context, sharedPreferences)
            }
        } else {
            // In this mode V1 data already sits in the encrypted file, so only V0 is moved.
            if (migrationVersion == MigrationVersion.V0) {
                this@PreferencesMigrator.migrateV0ToEncrypted(
                    context,
                    sharedPreferences
                )
            }
        }

        // Mark pref
        PreferencesHelper.put(
            sharedPreferences,
            PreferenceKey.MIGRATION_VERSION,
            currentVersion.ordinal
        )
    }
}
