/*
 * Wraps a list of report reasons and parcels it as a count followed by each Reasons entry in list
 * order, so reading rebuilds the same list in the same sequence.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable

data class ReportReasonsOptions(
        val reasons: List<Reasons>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReportReasonsOptions> {
        override fun createFromParcel(parcel: Parcel): ReportReasonsOptions {
            // The count must come first because entries carry no terminator; an empty list writes
            // 0 and reads back as an empty list.
            val reasonsCount = parcel.readInt()
            val reasonsReport = ArrayList<Reasons>(reasonsCount)
            for (i in 0 until reasonsCount) {
                reasonsReport.add(Reasons.CREATOR.createFromParcel(parcel))
            }
            return ReportReasonsOptions(reasonsReport)
        }

        override fun newArray(size: Int): Array<ReportReasonsOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reasons.size)
        reasons.forEach { it.writeToParcel(parcel, flags) }
    }

}
