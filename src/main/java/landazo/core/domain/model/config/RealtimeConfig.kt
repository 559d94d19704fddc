/*
 * Carries one start timeout in milliseconds and moves it through an Android Parcel as a single
 * int, written by writeToParcel and read back by CREATOR.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable

data class RealtimeConfig(
    val startTimeoutMilliseconds: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RealtimeConfig> {
        override fun createFromParcel(parcel: Parcel): RealtimeConfig {
            return RealtimeConfig(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RealtimeConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(startTimeoutMilliseconds)
    }

    /**
     * Returns zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
