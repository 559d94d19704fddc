package landaZo.core.domain.model.config

import ba.c_2

/**
 * Each field defaults to null, so a partial entry still builds.
 */
data class AdsWebViewData(
    @c_2("url") val url: String? = null,
    @c_2("html") val html: String? = null,
    @c_2("displayMode") val displayMode: String? = null
)
