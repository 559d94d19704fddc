package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A comment's votes; the counts change in place when the user votes. */
data class Rank(
    var rankedByCurrentUser: Int,
    var ranksDown: Int,
    var ranksUp: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rankedByCurrentUser)
        dest.writeInt(ranksDown)
        dest.writeInt(ranksUp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rank> {
            override fun createFromParcel(parcel: Parcel) =
                Rank(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Rank>(size)
        }
    }
}
