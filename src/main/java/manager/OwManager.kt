package manager

import app.connection.TokenRenewer
import config.Customizations
import landaZo.common.api.model.analytics.OWBIAnalyticAdditionalInfo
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

    /** Set by the SDK's graph when it creates this manager (CustomizationsImpl). */
    lateinit var customizations: Customizations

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
        val uiSettings = UiSettings()
    }

    class Logging {
        var logger: Logger = LogDispatcher.INSTANCE
    }

    // Read by the account, notifications and crash-reporting screens.

    /** The language and locale strategies the SDK's texts follow, as the host set them in config. */
    val localizationLayer: Config
        get() = config

    /** UI settings the host app may set: the style of the SDK's dialog titles (none by default). */
    class UiSettings {
        val dialogStyle = DialogStyle()
    }

    class DialogStyle {
        var styleResId: Int? = null
    }

    // The analytics layer: the custom BI data the host app attaches to the SDK's analytic events.

    val analytics = Analytics()

    class Analytics {
        /** Set by the SDK's graph when it creates this manager (CustomBiDataImpl). */
        lateinit var additionalConfiguration: OWBIAnalyticAdditionalInfo
    }
}
