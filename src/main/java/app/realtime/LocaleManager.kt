/*
 * Builds a locale-adjusted Context by applying a locale strategy and then a language strategy to
 * state held in a singleton. configureStrategies must run before wrapContext for its strategies to
 * take effect; until then both strategies stay at Device. Each setLocale also changes the JVM
 * default locale, so results are visible process-wide.
 */
package app.realtime

import android.content.Context
import android.content.res.Configuration
import manager.OwManager
import preferences.SharedPreferencesProvider
import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy
import landaZo.core.android.preferences.SharedPreferencesManager
import java.util.Locale

object LocaleManager {
    private lateinit var currentLocale: Locale
    private lateinit var defaultLocale: Locale

    private lateinit var languageStrategy: OWLanguageStrategy
    private lateinit var localeStrategy: OWLocaleStrategy

    /**
     * defaultLocale captures the system locale once, at object initialization and before any
     * setLocale call, so Device strategies keep referring to it even after Locale.setDefault has
     * changed.
     */
    init {
        val systemLocale = Locale.getDefault()
        currentLocale = Locale.US
        defaultLocale = systemLocale

        languageStrategy = OWLanguageStrategy.Device
        localeStrategy = OWLocaleStrategy.Device
    }

    private fun loadServerLocale(context: Context): Locale {
        // Stored values use underscores, e.g. "en_US", which become "en-US" so forLanguageTag can
        // parse them.
        val localeRaw = SharedPreferencesManager.getInstance(context).locale.replace("_", "-")
        return Locale.forLanguageTag(localeRaw)
    }

    private fun setLocale(locale: Locale) {
        currentLocale = locale
        Locale.setDefault(locale)
    }

    fun wrapContext(context: Context): Context {
        when (localeStrategy) {
            OWLocaleStrategy.Device -> {
                val systemLocale = defaultLocale
                setLocale(systemLocale)
            }

            OWLocaleStrategy.ServerConfig -> {
                setLocale(loadServerLocale(context))
            }

            is OWLocaleStrategy.Custom -> {
                setLocale((localeStrategy as OWLocaleStrategy.Custom).locale)
            }
        }

        // Only the language is replaced here; the country comes from the first pass. Example: a
        // Custom de_DE locale with Device language on an en_US system gives Locale("en", "DE").
        when (languageStrategy) {
            OWLanguageStrategy.Device -> {
                setLocale(defaultLocale.language.let { deviceLanguage ->
                    Locale(deviceLanguage, currentLocale.country)
                })
            }

            OWLanguageStrategy.ServerConfig -> {
                setLocale(loadServerLocale(context).language.let { configLanguage ->
                    Locale(configLanguage, currentLocale.country)
                })
            }

            is OWLanguageStrategy.Custom -> {
                setLocale(languageStrategy.let { languageStrategy ->
                    Locale((languageStrategy as OWLanguageStrategy.Custom).language.lang, currentLocale.country)
                })
            }

            else -> {}
        }

        // Copies the configuration so the incoming context's resources are left unmodified.
        val config = Configuration(context.resources.configuration)
        config.setLocale(currentLocale)
        return context.createConfigurationContext(config)
    }

    fun configureStrategies(owManager: OwManager) {
        languageStrategy = owManager.config.languageStrategy
        localeStrategy = owManager.config.localeStrategy
    }

    /**
     * toString writes the underscore form, e.g. "en_US".
     */
    fun persistLocale(sharedPreferencesProvider: SharedPreferencesProvider, locale: Locale) {
        sharedPreferencesProvider.saveLocale(locale.toString())
    }
}
