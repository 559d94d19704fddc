package reportscreen

import app.res.R

/**
 * What the report-reasons screen and its popup show for each kind of report: a report of a
 * comment, or a commenter's appeal of a rejected comment.
 */
enum class ReportScreenState(
    val titleRes: Int,
    val inputTitleRes: Int,
    val showDescription: Boolean,
    val itemType: ItemType,
    private val submitLabelRes: Int,
    val cancelTitle: Int,
    val cancelDescription: Int,
    val continueButtonText: Int,
    val cancelButtonText: Int,
    val thankYouDescription: Int
) {
    CommentReport(
        R.string.sdklorrazo_report_title,
        R.string.sdklorrazo_report_input_title,
        true,
        ItemType.TitleWithDescription,
        R.string.sdklorrazo_report_submit,
        R.string.sdklorrazo_report_cancel_title,
        R.string.sdklorrazo_report_cancel_description,
        R.string.sdklorrazo_report_continue,
        R.string.sdklorrazo_report_cancel,
        R.string.sdklorrazo_report_thank_you_description
    ),
    CommenterAppeal(
        R.string.sdklorrazo_appeal_title,
        R.string.sdklorrazo_appeal_input_title,
        false,
        ItemType.Title,
        R.string.sdklorrazo_appeal_submit,
        R.string.sdklorrazo_appeal_cancel_title,
        R.string.sdklorrazo_appeal_cancel_description,
        R.string.sdklorrazo_appeal_continue,
        R.string.sdklorrazo_appeal_cancel,
        R.string.sdklorrazo_appeal_thank_you_description
    );

    fun getSubmitLabelRes(): Int = submitLabelRes

    /** The row layout of the reasons list. */
    enum class ItemType {
        TitleWithDescription,
        Title
    }
}
