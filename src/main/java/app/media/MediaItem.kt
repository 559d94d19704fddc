package app.media

/** A picked GIF: its full-size rendition, the smaller one shown while writing, and its title. */
data class MediaItem(
    val original: MediaImage,
    val preview: MediaImage,
    val title: String
)

/** One rendition of a GIF: its URL, its video form if the host gives one, and its size in px. */
data class MediaImage(
    val url: String?,
    val mp4: String?,
    val height: Int,
    val width: Int
)
