package landaZo.common.api.model.settings.lorrazo.style

import androidx.annotation.Keep

/**
 * The summary row above the lorraZo comments: full, compact, or hidden.
 */
@Keep
enum class OWLorraZoSummaryStyle {
    Regular,
    Compact,
    None
}
