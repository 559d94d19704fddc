/*
 * Shows alert, prompt and input dialogs and toasts for an Activity. Nearly every dialog helper
 * funnels into showDialog. showDialog ignores null or finishing activities, dismisses the dialog
 * it showed last, and keeps the new one in alertDialog, so only one of its dialogs is on screen at
 * a time. showInputDialog builds its own dialog, which is not tracked and is not closed by later
 * calls.
 */
package com.tellador.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.tellador.common.R
import com.tellador.model.AppRuntimeConfig
import com.tellador.ui.activity.SignUpStep1Activity

object Alerts {
    /**
     * Holds the dialog showDialog created last, shared across every activity because Alerts is a
     * singleton; clear() reads it to close the old dialog before the next one is shown.
     */
    private var alertDialog: AlertDialog? = null

    fun showWarnDialog(activity: Activity?, title: String, text: String) {
        showDialog(activity, title, text, R.drawable.ic_warning_black_24dp)
    }

    fun showErrorDialog(activity: Activity?, text: String) {
        showErrorDialog(activity, null, text)
    }

    fun showErrorDialog(activity: Activity?, title: String?, text: String) {
        showDialog(
            activity,
            title,
            text,
            R.drawable.ic_error_black_24dp
        )
    }

    /**
     * Shows only an OK button; passing 0 for the negative and neutral buttons leaves them out, and
     * the callback runs after OK dismisses the dialog.
     */
    fun showInfoDialog(activity: Activity?, title: String?, text: String, callback: () -> Unit) {
        showDialog(
            activity,
            title,
            text,
            R.drawable.ic_info_black_24dp,
            android.R.string.ok,
            0,
            0,
            positive = callback
        )
    }

    fun showInfoDialog(activity: Activity?, title: String?, text: String) {
        showInfoDialog(activity, title, text) {}
    }

    fun showInfoDialog(activity: Activity?, text: String) {
        showInfoDialog(activity, null, text) {}
    }

    fun showAccountRequired(activity: Activity?) {
        if (activity == null) return
        // Icon 0 means no icon. OK opens the first sign-up screen, and Cancel only closes the
        // dialog.
        showDialog(activity, "Account Required", "Sign up to create playlists, vote, comment and more!\n\nIt's free!", 0,
            android.R.string.ok, android.R.string.cancel, 0, { activity.startActivity(Intent(activity, SignUpStep1Activity::class.java)) })
    }

    fun showMemberDownloadOnly(activity: Activity?) {
        if (activity == null) return
        showDialog(activity, "Account Required", "Login or create an account to download this mixtape!", 0,
                android.R.string.ok, android.R.string.cancel, 0, { activity.startActivity(Intent(activity, SignUpStep1Activity::class.java)) })
    }

    fun showCantPlayDialog(activity: Activity?) {
        showErrorDialog(activity, "Playback Failed", "This track cannot be played on your device.")
    }

    fun promptForDownloadLocation(activity: Activity?, selected: (Boolean) -> Unit) {
        selected(true)
    }

    /**
     * Shows only an OK button. OK opens alert.Url in the browser when it is non-null, and when
     * CloseApp is set it then calls finishAffinity to finish this activity and those below it in
     * the task.
     */
    fun showConfigurationAlert(activity: Activity?, alert: AppRuntimeConfig.Alert) {
        showDialog(activity, alert.Title, alert.Body, 0, android.R.string.ok, 0, 0, { alert.Url?.let { Utils.openBrowserURL(activity, it) }; if (alert.CloseApp && activity != null) activity.finishAffinity() },
                {}, {})
    }

    /**
     * The button arguments are string resource ids, and 0 for negativeButton leaves that button
     * out.
     */
    fun showPromptDialog(activity: Activity?, title: String?, text: String, positiveButton: Int, negativeButton: Int, positive: () -> Unit, negative: () -> Unit = {}) {
        showDialog(activity, title, text, 0, positiveButton, negativeButton, 0, positive, negative)
    }

    fun showCancelableDialog(activity: Activity?, title: String?, text: String, positive: () -> Unit, negative: () -> Unit = {}) {
        showPromptDialog(activity, title, text, android.R.string.ok, android.R.string.cancel, positive, negative)
    }

    /**
     * The EditText sits in a RelativeLayout so the dialog_padding margins apply on both sides. The
     * callback gets the current text and returns true to close the dialog, or false to keep it
     * open.
     */
    fun showInputDialog(activity: Activity?, title: String, initialText: String, callback: (value: String) -> Boolean) {
        if (activity == null) return
        val input = EditText(activity)
        val width = activity.resources.getDimensionPixelSize(R.dimen.dialog_padding)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(width, 0, width, 0)
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.setText(initialText)
        input.setSelectAllOnFocus(true)
        input.layoutParams = lp

        val container = RelativeLayout(activity)
        container.addView(input)

        showInputDialog(activity, title, container) { callback(input.text.toString()) }
    }

    fun showInputDialog(activity: Activity?, title: String, view: View, callback: () -> Boolean) {
        if (activity == null) return
        val inputDialog = AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    Utils.hideKeyboard(view.findFocus())
                    try {
                        dialog.dismiss()
                    } catch (ignored: Exception) {
                    }
                }
                .create()
        inputDialog.show()
        // getButton only returns the button after show(), so this must follow it. AlertDialog
        // closes itself after its built-in button listeners run, so the positive listener was left
        // null and is set here instead; the dialog then closes only when callback returns true,
        // for example after the text passes a check.
        inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            Utils.hideKeyboard(view.findFocus())
            if (callback()) {
                try {
                    inputDialog.dismiss()
                } catch (ignored: Exception) {
                }

            }
        }
    }

    /**
     * Dismisses the tracked dialog only while it is still showing; the field is not reset here
     * because showDialog overwrites it right after.
     */
    private fun clear() {
        if (alertDialog == null) return
        if (alertDialog!!.isShowing) {
            try {
                alertDialog!!.dismiss()
            } catch (ignored: Exception) {
            }

        }
    }

    /**
     * Button arguments are string resource ids, and 0 leaves a button out, except the positive
     * button, which is always added. Each callback runs after its button has dismissed the dialog.
     */
    fun showDialog(activity: Activity?, title: String? = null, text: String? =null, icon: Int = 0, positiveButton: Int = android.R.string.ok, negativeButton: Int = 0, neutralButton: Int = 0, positive: () -> Unit = {}, negative: () -> Unit = {}, neutral: () -> Unit = {}) {
        if (activity == null) return
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(positiveButton) { dialog, which -> dialog.dismiss(); positive() }

        if (neutralButton != 0) builder.setNeutralButton(neutralButton) { dialog, which -> dialog.dismiss(); neutral() }
        if (negativeButton != 0) builder.setNegativeButton(negativeButton) { dialog, which -> dialog.dismiss(); negative() }
        if (title != null) builder.setTitle(title)
        if (icon != 0) builder.setIcon(icon)

        // The old dialog must be closed before alertDialog points to the new one, or its reference
        // would be lost and it could no longer be dismissed by clear().
        clear()
        alertDialog = builder.create()
        alertDialog?.show()
    }

    /**
     * Unlike the Context overload below, this one skips null or finishing activities.
     */
    fun toast(activity: Activity?, message: String) {
        if (activity == null) return
        if (activity.isFinishing) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    fun toast(ctx: Context, message: String) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }

}
