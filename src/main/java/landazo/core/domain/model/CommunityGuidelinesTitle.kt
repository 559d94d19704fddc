/*
 * Wraps a guidelines title that is held as an HTML string, and moves it through a Parcel as a
 * single string.
 */
package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CommunityGuidelinesTitle(
    val html: String
) : Parcelable {
    /**
     * The non-null assertion throws if the parcel holds a null string where the title is expected.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(html)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityGuidelinesTitle> {
        override fun createFromParcel(parcel: Parcel): CommunityGuidelinesTitle {
            return CommunityGuidelinesTitle(parcel)
        }

        override fun newArray(size: Int): Array<CommunityGuidelinesTitle?> {
            return arrayOfNulls(size)
        }
    }
}
