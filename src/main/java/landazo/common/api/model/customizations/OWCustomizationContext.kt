package landaZo.common.api.model.customizations

/**
 * Context of customization view element
 *
 * @property isDarkModeEnabled current theme mode
 * @property postId current post id
 */
data class OWCustomizationContext(
    val isDarkModeEnabled: Boolean,
    val postId: String?,
)
