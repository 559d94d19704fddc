package app.comment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a user without an image is drawn: how many initials, and the colours of the initials avatar
 * (a staff member's ones override the others). Colours are strings Color.parseColor reads.
 */
@Parcelize
data class CommentStyle(
    val initialsCount: Int,
    val backgroundColor: String?,
    val darkTextColor: String?,
    val lightTextColor: String?,
    val staffBorderColor: String?,
    val staffTextColor: String?,
    val staffBackgroundColor: String?
) : Parcelable
