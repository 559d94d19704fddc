/*
 * Maps server appeal reasons to report options with title and description resources, and parcels
 * each one by its constant name.
 */
package moderation

import android.os.Parcel
import android.os.Parcelable
import app.res.R
import app.res.StringRes
import report.ReportOption

/** A reason a rejected comment can be appealed for, as the server names it. */
enum class AppealType(private val value: String) : ReportOption {
    NOT_OFFENSIVE("not_offensive"),
    OTHER("other"),
    NOT_EXIST("");

    override fun titleMapper(): Int = when (this) {
        NOT_OFFENSIVE -> R.string.sdk_appeal_not_offensive_title
        OTHER -> StringRes.reportOtherTitle
        // 0 stands for no title resource.
        NOT_EXIST -> 0
    }

    /**
     * Only OTHER has a description.
     */
    override fun descriptionMapper(): Int = if (this == OTHER) StringRes.reportFallbackText else 0

    override fun value(): String = value

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written by constant name, not by server value. createFromParcel reads it back with
        // valueOf, so renaming a constant breaks parcels already written, and a null string
        // throws.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppealType> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AppealType>(size)
        }

        /** An unknown value gives NOT_EXIST. */
        fun fromValue(value: String): AppealType = entries.firstOrNull { it.value == value } ?: NOT_EXIST
    }
}
