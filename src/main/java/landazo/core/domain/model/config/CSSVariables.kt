/*
 * Holds one optional font color string for user images and makes it Parcelable, writing and
 * reading that single string so it can cross Android parcel boundaries.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable

data class CSSVariables(val userImageFontColor: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userImageFontColor)
    }

    companion object CREATOR : Parcelable.Creator<CSSVariables> {
        override fun createFromParcel(parcel: Parcel): CSSVariables = CSSVariables(parcel.readString())

        override fun newArray(size: Int): Array<CSSVariables?> = arrayOfNulls(size)
    }
}
