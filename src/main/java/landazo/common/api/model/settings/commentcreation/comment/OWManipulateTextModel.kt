/*
 * Pairs styled text with its cursor range for the text manipulation actions.
 */
package landaZo.common.api.model.settings.commentcreation.comment

import android.text.Spannable

import kotlin.ranges.IntRange

data class OWManipulateTextModel(
    val text: Spannable,
    val cursorRange: IntRange
)
