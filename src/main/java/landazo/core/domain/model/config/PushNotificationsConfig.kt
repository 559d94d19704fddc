/*
 * Push notification settings that kotlinx.serialization can decode, filling absent fields from the
 * defaults, and that travel in an Android Parcel as three ints.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PushNotificationsConfig(
        val enabled: Boolean = false,
        val fetchIntervalMinutes: Int = 15,
        val pushIntervalMinutes: Int = 1440
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean goes out as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(fetchIntervalMinutes)
        parcel.writeInt(pushIntervalMinutes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationsConfig> = Creator()
    }

    class Creator : Parcelable.Creator<PushNotificationsConfig> {
        override fun createFromParcel(parcel: Parcel): PushNotificationsConfig {
            // Reads must follow writeToParcel's order: enabled, fetch interval, then push
            // interval. Swapping the two interval reads would silently exchange their values.
            return PushNotificationsConfig(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PushNotificationsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
