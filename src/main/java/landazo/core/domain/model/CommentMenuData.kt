/*
 * Holds the permission flags for one comment's menu and passes them through a Parcel as ints.
 */
package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CommentMenuData(
    val commentId: String,
    val isOwner: Boolean,
    val isMutable: Boolean,
    val isReportable: Boolean
) : Parcelable {
    /**
     * True when any of the three flags is set, and false only when all of them are false.
     */
    val hasMenuItems: Boolean
        get() = isOwner || isMutable || isReportable

    /**
     * Reads each flag back as true for any nonzero int. This matches the 1 or 0 that writeToParcel
     * writes, in the same order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentId)
        parcel.writeInt(if (isOwner) 1 else 0)
        parcel.writeInt(if (isMutable) 1 else 0)
        parcel.writeInt(if (isReportable) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommentMenuData> {
        override fun createFromParcel(parcel: Parcel) = CommentMenuData(parcel)
        override fun newArray(size: Int): Array<CommentMenuData?> = arrayOfNulls(size)
    }
}
