/*
 * Records the label ids chosen for a comment, with an optional section. Both values may be null,
 * and both pass through a Parcel.
 */
package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CommentLabels(
    val section: String?,
    val ids: MutableList<String>?
) : Parcelable {

    /**
     * Reads section and then ids, in the order writeToParcel writes them. A null list written
     * there comes back as null, not as an empty list.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(section)
        parcel.writeStringList(ids)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentLabels> {
        override fun createFromParcel(parcel: Parcel): CommentLabels {
            return CommentLabels(parcel)
        }

        override fun newArray(size: Int): Array<CommentLabels?> {
            return arrayOfNulls(size)
        }
    }
}
