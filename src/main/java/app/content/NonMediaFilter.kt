package app.content

import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.model.Content

/*
* Filter the content and keep only media content
* */
internal object NonMediaFilter {

    /**
     * True for any type except image, animation or preview link, so removing these keeps only
     * media.
     */
    fun isNotMediaContent(content: Content) =
        (content.type != ContentType.IMAGE &&
            content.type != ContentType.ANIMATION) &&
            content.type != ContentType.PREVIEW_LINK
}
