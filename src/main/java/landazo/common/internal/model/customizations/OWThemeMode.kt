package landaZo.common.internal.model.customizations

/**
 * The colour scheme a screen or web page is shown in.
 */
enum class OWThemeMode {
    LIGHT,
    DARK
}
