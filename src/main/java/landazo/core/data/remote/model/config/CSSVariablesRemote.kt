package landaZo.core.data.remote.model.config

import B6.c_2

/**
 * Its single field is nullable, so an instance may carry no color.
 */
internal data class CSSVariablesRemote(
    @c_2("user-image-font-color")
    val userImageFontColor: String?
)
