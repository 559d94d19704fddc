package landaZo.common.api.model.settings.article

import androidx.annotation.Keep

/**
 * Whether the article header is shown above the conversation.
 */
@Keep
enum class OWArticleHeaderStyle {
    Regular,
    None
}
