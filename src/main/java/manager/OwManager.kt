package manager

import app.connection.TokenRenewer
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.common.api.model.orientation.OWOrientationEnforcement
import landazo.common.logging.LogDispatcher
import logging.Logger
import preferences.SharedPreferencesProvider

/** The SDK's settings as the host app set them, and the session state the screens ask about. */
class OwManager(private val sharedPreferencesProvider: SharedPreferencesProvider) {

    val config = Config()
    val auth = Auth()
    val logging = Logging()
    val settings = Settings()

    class Config {
        var languageStrategy: OWLanguageStrategy = OWLanguageStrategy.Device
        var localeStrategy: OWLocaleStrategy = OWLocaleStrategy.Device
    }

    inner class Auth {
        var tokenRenewer: TokenRenewer? = null
        fun isLoggedIn(): Boolean = sharedPreferencesProvider.isLoggedIn()
    }

    class Settings {
        var orientationEnforcement: OWOrientationEnforcement = OWOrientationEnforcement.EnableAll
    }

    class Logging {
        var logger: Logger = LogDispatcher.INSTANCE
    }
}
