package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The config's "subscriber_badge" section: which icon marks subscribers. */
data class OWSubscriberBadgeConfiguration(
    @SerializedName("type") val type: String?,
    @SerializedName("icon_name") val iconName: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(iconName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OWSubscriberBadgeConfiguration> {
            override fun createFromParcel(parcel: Parcel) =
                OWSubscriberBadgeConfiguration(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<OWSubscriberBadgeConfiguration>(size)
        }
    }
}
