/*
 * Holds the conversation style and the pull-to-refresh flag, and lets them travel in a Parcel.
 * writeToParcel writes the style as a nested Parcelable and then the flag, and CREATOR reads them
 * back in that same order.
 */
package landaZo.common.api.model.settings.conversation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import landaZo.common.api.model.settings.conversation.style.OWConversationStyle

/**
 * Class for applying conversation settings.
 */
@Keep
data class OWConversationSettings(
    val conversationStyle: OWConversationStyle = OWConversationStyle.Regular,
    val allowPullToRefresh: Boolean = true
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(conversationStyle, flags)
        // The flag is written as 1 or 0. On read, any nonzero int counts as true.
        writeInt(if (allowPullToRefresh) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OWConversationSettings> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // readParcelable finds the concrete style's CREATOR from the class name that
                // writeParcelable stored. The !! throws if a null style was read.
                val conversationStyle = readParcelable<OWConversationStyle>(OWConversationSettings::class.java.classLoader)!!
                val allowPullToRefresh = readInt() != 0
                OWConversationSettings(conversationStyle, allowPullToRefresh)
            }

            override fun newArray(size: Int) = arrayOfNulls<OWConversationSettings?>(size)
        }
    }
}
