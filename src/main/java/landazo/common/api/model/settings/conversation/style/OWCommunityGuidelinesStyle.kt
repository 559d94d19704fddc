package landaZo.common.api.model.settings.conversation.style

import androidx.annotation.Keep

/**
 * How the community guidelines section is shown: the full block, a compact line, or not at all.
 */
@Keep
enum class OWCommunityGuidelinesStyle {
    Regular,
    Compact,
    None
}
