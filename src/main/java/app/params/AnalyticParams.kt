package app.params

import landaZo.common.api.model.localization.OWLanguageStrategy
import landaZo.common.api.model.localization.OWLocaleStrategy

/**
 * What the host app tells the SDK about its set-up when it reports an analytics event through
 * SdkManager.trackEvent; every value is optional.
 */
data class AnalyticParams @JvmOverloads constructor(
    val themeMode: Any? = null,
    val displayMode: Any? = null,
    val languageStrategy: OWLanguageStrategy? = null,
    val localeStrategy: OWLocaleStrategy? = null,
    val sortOption: Any? = null,
    val customTag: String? = null,
    val customData: String? = null
)
