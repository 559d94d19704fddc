package landaZo.common.api.model.settings.conversation.style

import androidx.annotation.Keep

/**
 * How the community question is shown: the full block, a compact line, or not at all.
 */
@Keep
enum class OWCommunityQuestionsStyle {
    Regular,
    Compact,
    None
}
