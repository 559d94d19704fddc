package options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import report.ReportOption

/**
 * One reason row of the report-reasons screen: a report reason or an appeal option, and whether it
 * needs additional text. isSelected is kept out of equality, so a copy with another selection
 * still matches its option.
 */
@Parcelize
data class AppealOptionModel(
    val reasonType: ReportOption,
    val mandatory: Boolean
) : Parcelable {
    var isSelected: Boolean = false
}
