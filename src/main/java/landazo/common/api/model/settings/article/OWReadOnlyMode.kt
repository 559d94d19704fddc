package landaZo.common.api.model.settings.article

import androidx.annotation.Keep

/**
 * SERVER follows the conversation's own read-only flag; ENABLE and DISABLE override it.
 */
@Keep
enum class OWReadOnlyMode {
    SERVER,
    ENABLE,
    DISABLE
}
