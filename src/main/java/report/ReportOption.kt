package report

import android.os.Parcelable

/** A reason a comment can be reported for: its title and description strings and server value. */
interface ReportOption : Parcelable {
    fun descriptionMapper(): Int
    fun titleMapper(): Int
    fun value(): String
}
