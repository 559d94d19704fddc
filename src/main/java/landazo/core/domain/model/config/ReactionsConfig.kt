/*
 * A single reactions on/off flag, off by default, that kotlinx.serialization can decode and that
 * an Android Parcel carries as one int.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ReactionsConfig(
        val enabled: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is the only value in the parcel, written as 1 or 0.
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionsConfig> = Creator()
    }

    class Creator : Parcelable.Creator<ReactionsConfig> {
        override fun createFromParcel(parcel: Parcel): ReactionsConfig {
            // Any non-zero int reads back as true, matching the 1 written for enabled.
            return ReactionsConfig(
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ReactionsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
