/*
 * Defines an immutable content record with text, link, image, preview and index-pair fields that
 * can be passed between Android components through a Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so adding or
 * reordering a field means changing both sides together. Strings rely on Parcel's own null
 * handling, while nullable Ints and the index set are guarded by int presence markers. The type
 * field is delegated to ContentType's own parcel methods.
 */
package landaZo.core.domain.model


import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet
import landaZo.core.domain.appenum.ContentType

/**
 * Every field except type is nullable with a null default, so a Content can be built from a
 * ContentType alone.
 */
data class Content(
    val id: String? = null,
    val userId: String? = null,
    val displayName: String? = null,
    val text: String? = null,
    val type: ContentType,
    val url: String? = null,
    val imageId: String? = null,
    val originalWidth: Int? = null,
    val originalHeight: Int? = null,
    val originalUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val domain: String? = null,
    val indexes: Set<Pair<Int, Int>>? = null,
    val previewUrl: String? = null,
    val previewHeight: Int? = null,
    val previewWidth: Int? = null,
    val thumbnailUrl: String? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.run {
            writeString(id)
            writeString(userId)
            writeString(displayName)
            writeString(text)
            // ContentType writes its own bytes here, between text and url, and ContentType.CREATOR
            // reads them back at the same position. Any change to its layout shifts every field
            // after it.
            type.writeToParcel(this, flags)
            writeString(url)
            writeString(imageId)
            // Nullable values are preceded by a presence marker: 0 for null, 1 for a value.
            if (originalWidth == null) {
                writeInt((0));
            } else {
                writeInt((1));
                writeInt((originalWidth));
            }
            if (originalHeight == null) {
                writeInt((0));
            } else {
                writeInt((1));
                writeInt((originalHeight));
            }
            writeString(originalUrl)
            writeString(title)
            writeString(description)
            writeString(domain)
            if (indexes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The element count follows the presence marker so the reader knows how many
                // entries to pull. An empty set writes 1 then 0 and reads back as an empty set,
                // not null.
                writeInt(indexes.size)
                indexes.forEach {
                    // Each element goes through Java serialization, so Pair<Int, Int> must stay Serializable.
                    // The read side casts each one back to Pair<Int, Int>.
                    writeSerializable(it)
                }
            }
            writeString(previewUrl)
            if (previewHeight == null) {
                writeInt((0));
            } else {
                writeInt((1));
                writeInt((previewHeight));
            }
            if (previewWidth == null) {
                writeInt((0));
            } else {
                writeInt((1));
                writeInt((previewWidth));
            }
            writeString(thumbnailUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content =
            parcel.run {
                // Each marker is read before its value. For example, originalWidth = 640 writes 1,
                // 640, and the reader sees 1, then reads 640. A null writes only 0, so no value
                // read follows it.
                Content(
                    id = readString(),
                    userId = readString(),
                    displayName = readString(),
                    text = readString(),
                    type = ContentType.CREATOR.createFromParcel(parcel),
                    url = readString(),
                    imageId = readString(),
                    originalWidth = if (readInt() == 0) null else readInt(),
                    originalHeight = if (readInt() == 0) null else readInt(),
                    originalUrl = readString(),
                    title = readString(),
                    description = readString(),
                    domain = readString(),
                    indexes =
                        if (readInt() == 0) {
                            null
                        } else {
                            val size = readInt()
                            // The count doubles as the initial capacity. LinkedHashSet keeps the
                            // entries in the order they were written, which is the source set's
                            // iteration order, so {(0,3),(5,9)} comes back in that order.
                            LinkedHashSet<Pair<Int, Int>>(size).apply {
                                repeat(size) {
                                    val index: Pair<Int, Int> =
                                        readSerializable() as Pair<Int, Int>
                                    add(index)
                                }
                            }
                        },
                    previewUrl = readString(),
                    previewHeight = if (readInt() == 0) null else readInt(),
                    previewWidth = if (readInt() == 0) null else readInt(),
                    thumbnailUrl = readString()
                )
            }

        /**
         * Returns an array of the requested length with every slot null, as Parcel uses when
         * reading Content arrays.
         */
        override fun newArray(size: Int): Array<out Content?> =
            arrayOfNulls(size)
    }
}
