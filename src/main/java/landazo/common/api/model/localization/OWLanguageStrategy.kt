package landaZo.common.api.model.localization

/** Which language the SDK's screens use. */
sealed class OWLanguageStrategy {
    object Device : OWLanguageStrategy()
    object ServerConfig : OWLanguageStrategy()
    data class Custom(val language: OWSupportedLanguage) : OWLanguageStrategy()
}
