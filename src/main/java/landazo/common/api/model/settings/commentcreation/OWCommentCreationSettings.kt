/*
 * Holds the comment creation style and passes it through an Android Parcel: writeToParcel writes
 * the style as a nested Parcelable, and CREATOR reads it back to rebuild the settings.
 */
package landaZo.common.api.model.settings.commentcreation

import android.os.Parcel
import android.os.Parcelable

import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle

data class OWCommentCreationSettings(
    val commentCreationStyle: OWCommentCreationStyle = OWCommentCreationStyle.Regular
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OWCommentCreationSettings> {

        /**
         * Uses this class's class loader so the concrete style subclass can be found while
         * reading; a null style read here throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            OWCommentCreationSettings(
                commentCreationStyle = parcel.readParcelable<OWCommentCreationStyle>(
                    OWCommentCreationSettings::class.java.classLoader
                )!!
            )

        override fun newArray(size: Int) = arrayOfNulls<OWCommentCreationSettings>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(commentCreationStyle, flags)
    }
}
