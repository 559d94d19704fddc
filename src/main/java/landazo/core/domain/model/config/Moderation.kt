/*
 * Wraps one optional moderation flag in a Parcelable, so a null value survives a Parcel round trip
 * by writing a presence int before the value.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable

data class Moderation(val blockReportByRegistered: Boolean?) : Parcelable {
    // A leading 0 marks a null value; otherwise the boolean follows.
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    /**
     * A null costs one int (0) and a value costs two, so false is written as 1 then 0, and true as
     * 1 then 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (blockReportByRegistered == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (blockReportByRegistered) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Moderation> {
        override fun createFromParcel(parcel: Parcel) = Moderation(parcel)

        override fun newArray(size: Int): Array<Moderation?> = Array(size) { null }
    }
}
