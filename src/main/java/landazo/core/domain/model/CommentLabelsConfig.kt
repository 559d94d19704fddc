/*
 * Bundles the label choices, guideline text and selection limits. It flattens them into a Parcel,
 * writing each nested label inline after a count.
 */
package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CommentLabelsConfig(
    val labelConfigs: MutableList<CommentLabelConfig>,
    val guidelineText: String,
    val maxSelected: Int,
    val minSelected: Int? = 0
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { CommentLabelConfig.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(labelConfigs.size)
        for (config in labelConfigs) {
            config.writeToParcel(parcel, flags)
        }
        parcel.writeString(guidelineText)
        parcel.writeInt(maxSelected)
        // presence flag, followed by the value when not null
        if (minSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minSelected)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentLabelsConfig> {
        override fun createFromParcel(parcel: Parcel): CommentLabelsConfig {
            return CommentLabelsConfig(parcel)
        }

        override fun newArray(size: Int): Array<CommentLabelsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
