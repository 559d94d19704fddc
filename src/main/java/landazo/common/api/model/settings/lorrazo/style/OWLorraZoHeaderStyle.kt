/*
 * Models the header style as a closed set of three variants that can travel in a Parcel: two
 * stateless singletons and one variant carrying a title flag. Each variant writes exactly one int,
 * and its creator reads exactly one int back, so the write and read sides must change together.
 */
package landaZo.common.api.model.settings.lorrazo.style

import android.os.Parcel
import android.os.Parcelable

sealed class OWLorraZoHeaderStyle : Parcelable {

    data object None : OWLorraZoHeaderStyle() {
        override fun toString() = "None"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                // The int carries no meaning for this variant and is read only to consume its
                // slot; the shared None instance is returned, so equality and identity checks
                // still hold after unparceling.
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Regular : OWLorraZoHeaderStyle() {
        override fun toString() = "Regular"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Regular> = object : Parcelable.Creator<Regular> {
            override fun createFromParcel(parcel: Parcel): Regular {
                parcel.readInt()
                return Regular
            }

            override fun newArray(size: Int): Array<Regular?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data class Custom(val showTitle: Boolean = true) : OWLorraZoHeaderStyle() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (showTitle) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Custom> {
            /**
             * Any nonzero int reads as true, so the flag round-trips: true becomes 1 and back to
             * true, false becomes 0 and back to false.
             */
            override fun createFromParcel(parcel: Parcel) =
                Custom(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Custom?> {
                return arrayOfNulls(size)
            }
        }
    }
}
