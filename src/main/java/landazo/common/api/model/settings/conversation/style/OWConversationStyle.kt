/*
 * Models a conversation's look as a guidelines style, a questions style and a spacing. These come
 * either bundled as the Regular or Compact preset, or chosen separately in Custom. Each preset's
 * getters return the matching preset of every part, so Compact yields Compact guidelines,
 * questions and spacing. Presets parcel as one placeholder int, which their CREATOR reads back and
 * drops before returning the singleton. Custom writes the two part styles by name, then the
 * spacing as a nested Parcelable, and reads them back in the same order.
 */
package landaZo.common.api.model.settings.conversation.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class OWConversationStyle : Parcelable {

    abstract val communityGuidelinesStyle: OWCommunityGuidelinesStyle
    abstract val communityQuestionsStyle: OWCommunityQuestionsStyle
    abstract val spacing: OWConversationSpacing

    @Keep
    data object Regular : OWConversationStyle() {
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle
            get() = OWCommunityGuidelinesStyle.Regular
        override val communityQuestionsStyle: OWCommunityQuestionsStyle
            get() = OWCommunityQuestionsStyle.Regular
        /**
         * The override narrows the type to OWConversationSpacing.Regular, so code holding Regular
         * gets the concrete spacing without a cast.
         */
        override val spacing: OWConversationSpacing.Regular
            get() = OWConversationSpacing.Regular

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
    data object Compact : OWConversationStyle() {
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle
            get() = OWCommunityGuidelinesStyle.Compact
        override val communityQuestionsStyle: OWCommunityQuestionsStyle
            get() = OWCommunityQuestionsStyle.Compact
        override val spacing: OWConversationSpacing.Compact
            get() = OWConversationSpacing.Compact

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Compact> = object : Parcelable.Creator<Compact> {
            override fun createFromParcel(parcel: Parcel): Compact {
                parcel.readInt()
                return Compact
            }

            override fun newArray(size: Int) = arrayOfNulls<Compact?>(size)
        }
    }

    /**
     * Custom conversation style.
     */
    @Keep
    data class Custom(
        override val communityGuidelinesStyle: OWCommunityGuidelinesStyle,
        override val communityQuestionsStyle: OWCommunityQuestionsStyle,
        override val spacing: OWConversationSpacing
    ) : OWConversationStyle() {
        /**
         * Returns only "Custom", so the three part values do not show up in toString output.
         */
        override fun toString() = "Custom"

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Both styles are written as their enum name strings, and valueOf turns each name back
            // into a constant on read.
            writeString(communityGuidelinesStyle.name)
            writeString(communityQuestionsStyle.name)
            writeParcelable(spacing, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                // valueOf throws IllegalArgumentException for a name with no matching constant.
                // Each !! throws if the parcel held null at that position.
                override fun createFromParcel(parcel: Parcel) = Custom(
                    OWCommunityGuidelinesStyle.valueOf(parcel.readString()!!),
                    OWCommunityQuestionsStyle.valueOf(parcel.readString()!!),
                    parcel.readParcelable<OWConversationSpacing>(Custom::class.java.classLoader)!!
                )
                override fun newArray(size: Int) = arrayOfNulls<Custom?>(size)
            }
        }
    }
}
