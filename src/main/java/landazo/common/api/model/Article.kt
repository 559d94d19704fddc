/*
 * Holds an article's URL, thumbnail URL, title and subtitle, all optional, and carries them
 * through an Android Parcel.
 */
package landaZo.common.api.model

import android.os.Parcel
import android.os.Parcelable

data class Article(
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(thumbnailUrl)
        out.writeString(title)
        out.writeString(subtitle)
    }

    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Reads the four strings in the order writeToParcel wrote them; changing only one of
            // the two orders would swap fields, for example putting the title into thumbnailUrl.
            return Article(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
}
