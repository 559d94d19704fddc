/*
 * Describes one selectable comment label with its text, color and icon. It turns its stored
 * strings into an Android color int and an icon image address, and can be written to and rebuilt
 * from a Parcel.
 */
package landaZo.core.domain.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

data class CommentLabelConfig(
    val id: String,
    val text: String,
    val color: String,
    val iconName: String,
    val iconType: String
) : Parcelable {
    // color is stored as "r, g, b"
    val colorInt: Int
        get() {
            // Spaces are dropped before splitting, so "12, 34, 56" becomes 12, 34 and 56. A part
            // that is not a number throws, and fewer than three parts fail at indexing.
            val col = color.replace(" ", "")
                .split(",")
                .map { it.toInt() }
            return Color.rgb(col[0], col[1], col[2])
        }

    val imageUrlString: String
        get() {
            // The image path joins iconType and iconName with a hyphen.
            return "https://images.cdn.example/image/upload/f_png/font-awesome/$iconType-$iconName.png"
        }

    /**
     * Reads the five strings in the same order that writeToParcel writes them. A null string fails
     * the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(color)
        parcel.writeString(iconName)
        parcel.writeString(iconType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentLabelConfig> {
        override fun createFromParcel(parcel: Parcel): CommentLabelConfig {
            return CommentLabelConfig(parcel)
        }

        override fun newArray(size: Int): Array<CommentLabelConfig?> {
            return arrayOfNulls(size)
        }
    }
}
