package ui

import app.content.StarRatingSummaryItem
import app.res.ColorResources

/** The social reviews summary: the star ratings, the brand colour they are drawn in, and whether the rows are open. */
data class UiState(
    val summary: StarRatingSummaryItem? = null,
    val brandColor: Int = ColorResources.DEFAULT,
    val expanded: Boolean = false,
)
