/*
 * Carries an optional article title and image URL between Android components by writing them to a
 * Parcel and rebuilding them from one.
 */
package landaZo.core.data.remote.model

import android.os.Parcel
import android.os.Parcelable

data class CreateCommentInfo(
    val articleTitle: String? = null,
    val articleImageUrl: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleTitle)
        parcel.writeString(articleImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateCommentInfo> {
        override fun createFromParcel(parcel: Parcel): CreateCommentInfo {
            // Reads the strings in the order writeToParcel writes them, title first; changing the
            // order on either side would swap the two fields.
            return CreateCommentInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CreateCommentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCommentInfo> = Creator()
    }
}
