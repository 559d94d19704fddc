/*
 * Provides Android Context and Activity helpers for clipboard copy, bitmap decoding, confirm
 * dialogs, action menus, text sharing and short vibrations. showActions chooses between a list
 * dialog, used when there is no anchor view, and a popup menu anchored to the view. Both map the
 * clicked position back to the MenuAction at that index and run its callback, and both report
 * dismissal through onCancel. The three dialog helpers share one theming step: a nonzero theme
 * wraps the context, and a non-null title style is applied onto that theme. API level checks
 * choose ImageDecoder or VibrationEffect on newer devices and deprecated calls otherwise.
 */
package app.realtime

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ShareCompat

import logging.OwLogger
import logging.LogTag
import app.res.StringRes
import app.res.StyleRes
import app.viewmodel2.MenuAction

import landaZo.core.domain.model.ConversationDialogData

internal fun Context.copyToClipboard(text: String) {

    // Gives haptic feedback before copying, then confirms the copy with a long toast.
    vibrate()

    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // The clip label is empty; only the text matters.
    val clip = ClipData.newPlainText("", text)

    clipboard.setPrimaryClip(clip)

    Toast.makeText(this, StringRes.textCopied, Toast.LENGTH_LONG).show()
}

internal fun Context.loadBitmap(
    imageUri: Uri
): Bitmap? = try {
    // ImageDecoder is used from API 28. Older devices fall back to the deprecated MediaStore call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

        val source: ImageDecoder.Source = ImageDecoder.createSource(contentResolver, imageUri)

        ImageDecoder.decodeBitmap(source)

    } else {

        MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
    }

} catch (e: Exception) {
    // Any decoding, permission or missing-file exception is logged as a warning and turned into a
    // null result.
    OwLogger.warning(LogTag.DEFAULT, "Failed to get bitmap from uri: $imageUri", e)
    null
}

internal fun Context.showConfirmDialog(
    dialog: ConversationDialogData,
    dialogTheme: Int = 0,
    dialogTitleStyle: Int? = 0,
    isCancelable: Boolean = true,
) {
    // A theme of 0 keeps the caller's context unchanged.
    val themedContext = if (dialogTheme != 0) {
        ContextThemeWrapper(this, dialogTheme)
    } else {
        this
    }
    // A non-null style is applied with force=true, overriding matching attributes. When no wrapper
    // was made, this changes the context's own theme.
    dialogTitleStyle?.let {
        themedContext.theme.applyStyle(it, true)
    }

    val builder = AlertDialog.Builder(themedContext).apply {
        // The title and the negative button are optional, but the message and the positive button
        // are always set.
        dialog.title?.let { title ->
            setTitle(title)
        }
        setMessage(dialog.message)

        setPositiveButton(dialog.positiveButtonText) { _, _ ->
            dialog.onPositiveButtonClick()
        }

        dialog.negativeButtonText?.let {
            setNegativeButton(it) { _, _ ->
                dialog.onNegativeButtonClick()
            }
        }
        setCancelable(isCancelable)
    }
    builder.show()
}

internal fun Context.showActions(
    anchor: View?,
    actions: List<MenuAction>,
    onCancel: () -> Unit,
    dialogTheme: Int,
    dialogTitleStyle: Int?
) {
    // A null anchor falls back to a list dialog, and the function returns there.
    anchor ?: return showActionDialog(
        actions,
        onCancel,
        dialogTheme,
        dialogTitleStyle
    )
    showActionPopup(
        anchor,
        actions,
        onCancel,
        dialogTheme,
        dialogTitleStyle
    )
}

internal fun Context.showActionDialog(
    actions: List<MenuAction>,
    onCancel: () -> Unit,
    dialogTheme: Int,
    dialogTitleStyle: Int?
) {
    val options = actions.map {
        it.title
    }.toTypedArray()

    val themedContext = if (dialogTheme != 0) {
        ContextThemeWrapper(this, dialogTheme)
    } else {
        this
    }
    dialogTitleStyle?.let {
        themedContext.theme.applyStyle(it, true)
    }

    // which is the position in options, which has the same order as actions.
    AlertDialog.Builder(themedContext)
        .setItems(options) { _, which ->
            actions[which]
                .callback
                .invoke()
        }
        .setOnCancelListener {
            // Runs only when the dialog is cancelled, for example by back or an outside tap, not
            // after an item is chosen.
            onCancel()
        }
        .show()
}

internal fun Context.showActionPopup(
    anchor: View,
    actions: List<MenuAction>,
    onCancel: () -> Unit,
    dialogTheme: Int,
    dialogTitleStyle: Int?
) {
    val themedContext = if (dialogTheme != 0) {
        ContextThemeWrapper(this, dialogTheme)
    } else {
        this
    }
    dialogTitleStyle?.let {
        themedContext.theme.applyStyle(it, true)
    }

    val popupMenu = PopupMenu(
        themedContext,
        anchor,
        0,
        0,
        StyleRes.popupMenuStyle
    ).apply {

        // The popup also dismisses after an item click, so onCancel runs after the chosen callback
        // as well.
        setOnDismissListener {
            onCancel()
        }

        setOnMenuItemClickListener { item ->
            val action = actions[item.itemId]

            action.callback.invoke()

            // Returning true marks the click as handled.
            true
        }
    }

    // Clears the menu before adding items, so only the given actions are shown.
    popupMenu.menu.clear()

    // Each item's id is its index in the actions list
    actions.forEachIndexed { index, action ->

        popupMenu.menu.add(Menu.NONE, index, index, action.title)
    }

    popupMenu.show()
}

internal fun Activity.shareText(text: String) {

    // The chooser title is resolved through the wrapped context, while the intent is built from
    // the activity itself.
    val context = LocaleManager.wrapContext(this)

    ShareCompat.IntentBuilder.from(this)
        .setType("text/plain")
        .setChooserTitle(context.getString(StringRes.shareTitle))
        .setText(text)
        .startChooser()
}

internal fun Context.vibrate() {

    val milliseconds = 200L

    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // On API 26 and above, a one-shot effect at default amplitude is used; older devices use the
    // deprecated duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))

    } else {

        @Suppress("deprecation")
        vibrator.vibrate(milliseconds)
    }
}
