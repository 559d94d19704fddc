/*
 * Pairs a comment report type with a flag for whether that reason needs extra info, and parcels
 * them in a fixed order: the report type's own data first, then the flag as an int.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.appenum.CommentReportType

data class Reasons(
        val reportType: CommentReportType,
        val requiredAdditionalInfo: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Reasons> {
        override fun createFromParcel(parcel: Parcel): Reasons {
            return Reasons(
                    CommentReportType.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Reasons?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        reportType.writeToParcel(parcel, flags)
        parcel.writeInt(if (requiredAdditionalInfo) 1 else 0)
    }

}
