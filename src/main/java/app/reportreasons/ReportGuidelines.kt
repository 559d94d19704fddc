/*
 * Builds a confirm dialog titled from the report type's title string, with a generic error message
 * and a try-again button that runs onRetry.
 */
package app.reportreasons

import android.content.Context
import app.realtime.StatusColorsKt
import app.realtime.showConfirmDialog
import app.res.StringRes
import config.ThemeConfig
import landaZo.core.domain.model.ConversationDialogData
import reportreason.ReportReasonSubmitArguments

/** The prompt shown when a report or appeal could not be sent: it offers to try again. */
internal object ReportGuidelines {

    fun open(
        context: Context,
        args: ReportReasonSubmitArguments,
        colorThemeConfig: ThemeConfig,
        themeResId: Int?,
        onRetry: () -> Unit,
    ) {
        val dialog = ConversationDialogData(
            title = context.getString(args.reportType.titleRes),
            message = context.getString(StringRes.genericError),
            positiveButtonText = context.getString(StringRes.tryAgain),
            onPositiveButtonClick = onRetry,
        )
        // The dialog is tinted with the status color derived from the theme config, and
        // themeResId, which may be null, is passed on unchanged.
        context.showConfirmDialog(dialog, StatusColorsKt.getStatusColor(colorThemeConfig, context), themeResId)
    }
}
