/*
 * Caches the signed-in user in memory and mirrors it to preferences, and clear resets both.
 * getUser falls back to preferences, but setSsoPrimaryKey and isRegistered use only the in-memory
 * user, so they return false or do nothing until setUser has run.
 */
package app.session

import preferences.SharedPreferencesProvider
import landaZo.core.domain.model.User

class UserSessionStore(
    private val prefs: SharedPreferencesProvider,
) {
    private var currentUser: User? = null

    fun setUser(user: User) {
        currentUser = user
        prefs.setUser(user)
    }

    // Hands out a copy of the cached user, falling back to the stored one
    fun getUser(): User? = currentUser?.copy() ?: prefs.getUser()

    fun clear() {
        currentUser = null
        prefs.setUser(null)
    }

    /**
     * Does nothing when no user is cached, and does not write the key to preferences.
     */
    fun setSsoPrimaryKey(key: String) {
        currentUser?.ssoPrimaryKey = key
    }

    fun saveDeviceToken(deviceToken: String?) {
        deviceToken?.let { prefs.saveDeviceToken(it) }
    }

    fun isRegistered(): Boolean = (currentUser?.registered == true)
}
