/*
 * Describes the spacing between comments and below the community guidelines and questions blocks,
 * either as a fixed preset or as a Custom set of three ints. Every variant is parcelable. The
 * presets carry no data: each writes one placeholder int, and its CREATOR reads and discards that
 * int before returning the singleton. Custom writes its three values in field order and reads them
 * back in the same order. Metrics holds the defaults Custom falls back to, plus a minimum and a
 * maximum bound.
 */
package landaZo.common.api.model.settings.conversation.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class OWConversationSpacing : Parcelable {
    @Keep
    data object Compact : OWConversationSpacing() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Compact> = object : Parcelable.Creator<Compact> {
            override fun createFromParcel(parcel: Parcel): Compact {
                // Reads the placeholder int so the parcel position stays aligned for whatever
                // follows.
                parcel.readInt()
                return Compact
            }

            override fun newArray(size: Int) = arrayOfNulls<Compact?>(size)
        }
    }

    @Keep
    data object Regular : OWConversationSpacing() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Regular> = object : Parcelable.Creator<Regular> {
            override fun createFromParcel(parcel: Parcel): Regular {
                parcel.readInt()
                return Regular
            }

            override fun newArray(size: Int) = arrayOfNulls<Regular?>(size)
        }
    }

    @Keep
    data class Custom(
        val betweenComments: Int = Metrics.DEFAULT_SPACE_BETWEEN_COMMENTS,
        val belowCommunityGuidelines: Int = Metrics.DEFAULT_SPACE_COMMUNITY_GUIDELINES,
        val belowCommunityQuestions: Int = Metrics.DEFAULT_SPACE_COMMUNITY_QUESTIONS
    ) : OWConversationSpacing() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(betweenComments)
            writeInt(belowCommunityGuidelines)
            writeInt(belowCommunityQuestions)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                // Kotlin evaluates arguments left to right, so the three reads fill
                // betweenComments, belowCommunityGuidelines and belowCommunityQuestions in their
                // write order.
                override fun createFromParcel(parcel: Parcel) = Custom(parcel.readInt(), parcel.readInt(), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Custom?>(size)
            }
        }
    }

    object Metrics {
        const val DEFAULT_SPACE_BETWEEN_COMMENTS = 16
        const val DEFAULT_SPACE_COMMUNITY_GUIDELINES = 12
        const val DEFAULT_SPACE_COMMUNITY_QUESTIONS = 12
        const val MIN_SPACE = 5
        const val MAX_SPACE = 40
    }
}
