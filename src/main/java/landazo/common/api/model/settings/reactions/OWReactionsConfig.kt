package landaZo.common.api.model.settings.reactions

import android.os.Parcel
import android.os.Parcelable

/**
 * The configuration for each reactions widget view.
 *
 * It takes 2 parameters:
 *
 * [postId]            -> A string that identifies the post.
 * [themeName]         -> A string used for style customization.
 *
 */
data class OWReactionsConfig(
    val postId: String,
    val themeName: String = "default"
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postId)
        dest.writeString(themeName)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OWReactionsConfig> = object : Parcelable.Creator<OWReactionsConfig> {
            // Reads must follow the write order, postId then themeName. The !! throws if a null
            // string was written in either slot.
            override fun createFromParcel(parcel: Parcel) =
                OWReactionsConfig(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<OWReactionsConfig?> = arrayOfNulls(size)
        }
    }
}
