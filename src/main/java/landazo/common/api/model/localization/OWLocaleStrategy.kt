package landaZo.common.api.model.localization

import java.util.Locale

/** Which locale (formats, country) the SDK's screens use. */
sealed class OWLocaleStrategy {
    object Device : OWLocaleStrategy()
    object ServerConfig : OWLocaleStrategy()
    data class Custom(val locale: Locale) : OWLocaleStrategy()
}
