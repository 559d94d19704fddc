/*
 * Holds the data for a comment edit (labels, content blocks, message id, optional stars and
 * status) and flattens it into an Android Parcel. Fields are written in a fixed order, and Creator
 * reads them back in that same order, so both sides must change together.
 */
package landaZo.core.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.Content

data class EditCommentInfo(
    val labels: CommentLabels? = null,
    val content: List<Content>,
    val messageId: String,
    val stars: Int? = null,
    val status: CommentStatus
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence marker: 0 means absent, 1 means a value
        // follows. For example, stars = 4 writes 1 and then 4.
        if (labels == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            labels.writeToParcel(out, flags)
        }

        // The count is written first so the reader knows how many Content entries to rebuild.
        out.writeInt(content.size)
        content.forEach { it.writeToParcel(out, flags) }

        out.writeString(messageId)

        if (stars == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(stars)
        }

        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditCommentInfo> = Creator()
    }

    class Creator : Parcelable.Creator<EditCommentInfo> {
        /**
         * The arguments are evaluated left to right, which matches the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EditCommentInfo =
            EditCommentInfo(
                if (parcel.readInt() == 0) null else CommentLabels.CREATOR.createFromParcel(parcel),
                mutableListOf<Content>().apply {
                    repeat(parcel.readInt()) { add(Content.CREATOR.createFromParcel(parcel)) }
                },
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                CommentStatus.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<EditCommentInfo?> =
            arrayOfNulls(size)
    }
}
