package landaZo.core.domain.model

// Derives reaction icon URLs:
// - custom reactions → custom content base + {spotId}/{customImageId}
//   primary is the custom URL itself, fallback wraps it in the f_png fetch
// - default reactions → default emoji base + {reactionId}.gif
//   primary is the animated GIF, fallback is the PNG sibling
internal object ReactionsIconUrlBuilder {
    private const val CUSTOM_CONTENT_BASE = "https://static-cdn.example/custom-content/"
    private const val DEFAULT_EMOJI_BASE =
        "https://static-cdn.example/production/social/tags/mobile/reactions/assets/emoji/animated/"
    private const val CLOUDINARY_PNG_FETCH = "https://images.example/image/fetch/f_png/"
    private const val GIF_EXTENSION = ".gif"
    private const val PNG_EXTENSION = ".png"

    data class IconUrls(val primary: String, val pngFallback: String)

    fun build(reactionId: String, customImageId: String?, spotId: String): IconUrls {
        /**
         * A null, empty or whitespace-only id counts as absent and falls back to defaults.
         */
        val trimmedCustomId = customImageId?.trim()?.takeIf { it.isNotEmpty() }
        return if (trimmedCustomId != null) {
            // Example: spotId "sp1" and id "abc" give the base plus "sp1/abc".
            val customUrl = "$CUSTOM_CONTENT_BASE$spotId/$trimmedCustomId"
            IconUrls(
                primary = customUrl,
                pngFallback = "$CLOUDINARY_PNG_FETCH$customUrl"
            )
        } else {
            // reactionId is inserted as-is; the GIF and PNG differ only by extension.
            val defaultGif = "$DEFAULT_EMOJI_BASE$reactionId$GIF_EXTENSION"
            val defaultPng = "$DEFAULT_EMOJI_BASE$reactionId$PNG_EXTENSION"
            IconUrls(
                primary = defaultGif,
                pngFallback = defaultPng
            )
        }
    }
}
