/*
 * Shows a user's avatar either as a colored initials badge or as a loaded image, hiding whichever
 * view is not used. The initials badge is used only when a style is present, the display name is
 * not blank, and the image id is null or starts with "#". In every other case the image view is
 * filled by the fallback callback or by loadAvatar. getInitials produces the badge text, and the
 * style supplies its size and colors. Staff colors are applied last, so they override the theme
 * colors.
 */
package app.account

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import app.comment.CommentStyle
import logging.OwLogger
import app.realtime.hide
import app.realtime.loadAvatar
import app.realtime.show
import app.res.DimenRes
import app.util.isNotNullOrBlank
import java.util.Locale

object AvatarBinder {

    fun bindUserAvatar(
        context: Context,
        isDarkTheme: Boolean,
        avatarImageView: ImageView,
        avatarInitialsView: TextView,
        displayName: String?,
        isStaff: Boolean,
        imageId: String?,
        style: CommentStyle?,
        onFallback: (() -> Unit)? = null,
    ) {
        OwLogger.log("imageId: $imageId, displayName: $displayName, isStaff: $isStaff", "bindUserAvatar")

        if (style.canShowInitials(displayName, imageId)) {
            // canShowInitials already rejects a null style, but the compiler cannot see that
            // through the extension, so this gives a non-null style to the lines below.
            style ?: return
            val initials = getInitials(displayName, style.initialsCount)
            avatarImageView.hide()
            avatarInitialsView.show()
            // mutate keeps the color and stroke changes on this view's own background state. The
            // cast requires the layout to give the view a GradientDrawable background.
            val bgDrawable = (avatarInitialsView.background.mutate() as GradientDrawable)
            avatarInitialsView.apply {
                text = initials
                // A single initial is drawn larger, at 28 instead of 24.
                textSize = if (style.initialsCount == 1) 28f else 24f
                // Color.parseColor throws on a string it cannot parse, so every style color must
                // be a valid color string.
                style.backgroundColor?.let { backgroundColor ->
                    bgDrawable.setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor)))
                }
                if (isDarkTheme) {
                    style.darkTextColor?.let {
                        setTextColor(Color.parseColor(it))
                    }
                }else {
                    style.lightTextColor?.let {
                        setTextColor(Color.parseColor(it))
                    }
                }
            }
            // These run after the background and theme text colors, so any staff value that is set
            // replaces them. The stroke border is only ever added for staff.
            if (isStaff) {
                style.staffBorderColor?.let {
                    bgDrawable.setStroke(
                        context.resources.getDimensionPixelSize(DimenRes.staffAvatarStrokeWidth),
                        Color.parseColor(it)
                    )
                }
                style.staffTextColor?.let {
                    avatarInitialsView.setTextColor(Color.parseColor(it))
                }
                style.staffBackgroundColor?.let { backgroundColor ->
                    bgDrawable.setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor)))
                }
            }
        } else {
            avatarImageView.show()
            avatarInitialsView.hide()
            // When a fallback is given, the image view is shown but not loaded here; the callback
            // is responsible for filling it.
            if (onFallback != null) onFallback() else context.loadAvatar(imageId, avatarImageView)
        }
    }

    // Ignores parenthesised parts; takes the first letter of the first word and,
    // when more than one initial is allowed, of the last word.
    fun getInitials(displayName: String?, maxInitials: Int): String {
        if (displayName.isNullOrBlank()) return ""
        val words = displayName.trim()
            .replace(Regex("\\([^)]*\\)"), "")
            .trim()
            .split(Regex("\\s+"))
            .filter { !it.isBlank() }
        // A name made only of parenthesised text, such as "(bot)", ends up with no words and
        // yields "".
        if (words.isEmpty()) return ""
        var initials = words.first().first().toString().uppercase(Locale.ROOT)
        // For example, "ann (admin) lee" becomes ["ann", "lee"], which gives "AL" with two
        // initials allowed and "A" with one. A one-word name always gives one letter.
        if (maxInitials > 1 && words.size != 1) {
            initials += words.last().first().toString().uppercase(Locale.ROOT)
        }
        return initials
    }

    /**
     * An image id of null or one starting with "#" counts as having no image to show.
     */
    private fun CommentStyle?.canShowInitials(
        displayName: String?,
        imageId: String?
    ) = this != null && displayName.isNotNullOrBlank() && (imageId == null || imageId.startsWith("#"))

}
