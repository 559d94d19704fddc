/*
 * Comment holds one comment in a threaded discussion, along with its moderation state, and
 * serializes itself through Android's Parcel. Equality and hashing use only the id, so copies with
 * edited fields still match the original in sets and lists. The predicate helpers derive
 * moderation and ownership answers from status, published, tags and userId. Parceling works by
 * position: the Parcel constructor must read each field in exactly the order writeToParcel writes
 * it, and each nullable nested object is preceded by a 0/1 presence marker.
 */
package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.appenum.CommentContentType
import landaZo.core.domain.appenum.CommentStatus

/**
 * Because equals and hashCode are overridden, two instances with the same id but different content
 * or flags compare equal.
 */
data class Comment(
    val id: String,
    val content: List<Content>,
    var deleted: Boolean,
    var isReported: Boolean = false,
    var isTextMinimized: Boolean = true,
    var depth: Int,
    var edited: Boolean,
    var hasNext: Boolean,
    var offset: Int,
    var parentId: String?,
    var rank: Rank? = null,
    var repliesIds: MutableList<String>?,
    var repliesCount: Int = 0,
    var totalRepliesCount: Int = 0,
    var rootComment: String?,
    var status: CommentStatus,
    var tags: Set<String>,
    val time: Double,
    var userId: String?,
    var writtenAt: Double,
    var isHide: Boolean = false,
    var published: Boolean,
    var parentUserId: String? = null,
    var commentUser: User? = null,
    var parentUserName: String? = null,
    var isNewBlitzComment: Boolean = false,
    var commentContentType: CommentContentType = CommentContentType.TEXT,
    var labels: CommentLabels? = null,
    var strictMode: Boolean = false,
    var parent: Comment? = null,
    var commentMenuData: CommentMenuData? = null,
    var stars: Int? = null,
    val featured: Boolean = false
) :
    Parcelable {
    /**
     * These body properties fall outside the primary constructor, so copy(), deepCopy() and
     * parceling do not carry them over. A round trip resets them to an empty list and 0.
     */
    var replies: List<Comment> = listOf()
    var repliesShownAmount: Int = 0

    /**
     * The javaClass check rejects null and any other type before the cast on the next line.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Comment
        return id == other.id
    }

    /**
     * This counts only the reply ids already held, not repliesCount. A null list gives 0.
     */
    val alreadyLoadedCommentRepliesSize: Int
        get() = repliesIds?.size ?: 0


    /**
     * A fresh set is assigned in place of the old one, so any holder of the previous tags instance
     * sees no change. Calling it twice leaves a single "appeal" tag.
     */
    fun setAppealed() {
        tags = tags.toMutableSet().apply {
            add("appeal")
        }
    }

    fun hasAppealed() = tags.contains("appeal")


    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun isAutoRejected() = status == CommentStatus.Reject
    fun isCommentOwner(ownerId: String?) = userId == ownerId
    fun isMuted() = commentUser?.isMuted == true
    /**
     * An empty-string parentId also counts as a root comment.
     */
    fun isRootComment() = parentId.isNullOrEmpty()
    /**
     * The owner never gets true. For anyone else, Pending or RequireApproval returns true only
     * while published is false; Blocked and Reject always return true. If both userId and ownerId
     * are null, isCommentOwner matches and the result is false.
     */
    fun isNotOwnCommentWithModerationStatus(ownerId: String?): Boolean {
        if (isCommentOwner(ownerId)) return false
        if ((status == CommentStatus.Pending || status == CommentStatus.RequireApproval) && !published) return true
        if (status == CommentStatus.Blocked) return true
        if (status == CommentStatus.Reject) return true
        return false
    }

    /**
     * The field order here mirrors writeToParcel exactly. Any field added or reordered on one side
     * must be changed on the other, or every later read shifts.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        content = List(parcel.readInt()) { Content.CREATOR.createFromParcel(parcel) },
        deleted = parcel.readInt() != 0,
        isReported = parcel.readInt() != 0,
        isTextMinimized = parcel.readInt() != 0,
        depth = parcel.readInt(),
        edited = parcel.readInt() != 0,
        hasNext = parcel.readInt() != 0,
        offset = parcel.readInt(),
        parentId = parcel.readString(),
        rank = if (parcel.readInt() == 0) null else Rank.CREATOR.createFromParcel(parcel),
        repliesIds = parcel.createStringArrayList(),
        repliesCount = parcel.readInt(),
        totalRepliesCount = parcel.readInt(),
        rootComment = parcel.readString(),
        status = CommentStatus.CREATOR.createFromParcel(parcel),
        tags = LinkedHashSet<String?>().apply {
            // The tag count is read first, then that many strings. readString can yield null
            // entries, which is why the set is built as String? and cast.
            repeat(parcel.readInt()) { add(parcel.readString()) }
        } as Set<String>,
        time = parcel.readDouble(),
        userId = parcel.readString(),
        writtenAt = parcel.readDouble(),
        isHide = parcel.readInt() != 0,
        published = parcel.readInt() != 0,
        parentUserId = parcel.readString(),
        commentUser = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        parentUserName = parcel.readString(),
        isNewBlitzComment = parcel.readInt() != 0,
        commentContentType = CommentContentType.CREATOR.createFromParcel(parcel),
        labels = if (parcel.readInt() == 0) null else CommentLabels.CREATOR.createFromParcel(parcel),
        strictMode = parcel.readInt() != 0,
        parent = if (parcel.readInt() == 0) null else Comment.CREATOR.createFromParcel(parcel),
        commentMenuData = if (parcel.readInt() == 0) null else CommentMenuData.CREATOR.createFromParcel(parcel),
        stars = if (parcel.readInt() == 0) null else parcel.readInt(),
        featured = parcel.readInt() != 0
    )

    /**
     * content, rank, repliesIds, commentUser and labels get their own copies. parent,
     * commentMenuData and tags stay shared with the original instance.
     */
    fun deepCopy(): Comment {
        return copy(
            content = content.map { it.copy() },
            rank = rank?.copy(),
            repliesIds = repliesIds?.let { ArrayList(it) },
            commentUser = commentUser?.copy(),
            labels = labels?.copy()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeInt(content.size)
            content.forEach { it.writeToParcel(out, flags) }
            writeInt(if (deleted) 1 else 0)
            writeInt(if (isReported) 1 else 0)
            writeInt(if (isTextMinimized) 1 else 0)
            writeInt(depth)
            writeInt(if (edited) 1 else 0)
            writeInt(if (hasNext) 1 else 0)
            writeInt(offset)
            writeString(parentId)
            // The 0/1 marker lets the constructor decide whether to call Rank.CREATOR or pass
            // null.
            if (rank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rank?.writeToParcel(out, flags)
            }
            // writeStringList accepts null, and createStringArrayList returns null for it, so a
            // null repliesIds survives the round trip.
            writeStringList(repliesIds)
            writeInt(repliesCount)
            writeInt(totalRepliesCount)
            writeString(rootComment)
            status.writeToParcel(out, flags)
            writeInt(tags.size)
            tags.forEach { writeString(it) }

            writeDouble(time)
            writeString(userId)
            writeDouble(writtenAt)
            writeInt(if (isHide) 1 else 0)
            writeInt(if (published) 1 else 0)
            writeString(parentUserId)
            if (commentUser == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentUser?.writeToParcel(out, flags)
            }
            writeString(parentUserName)
            writeInt(if (isNewBlitzComment) 1 else 0)
            commentContentType.writeToParcel(out, flags)
            if (labels == null) {
                writeInt(0)
            } else {
                writeInt(1)
                labels?.writeToParcel(out, flags)
            }
            writeInt(if (strictMode) 1 else 0)
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The parent is written recursively, so the whole chain of parent comments goes
                // into the same Parcel.
                parent?.writeToParcel(out, flags)
            }
            if (commentMenuData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentMenuData?.writeToParcel(out, flags)
            }
            // stars needs its own marker, because 0 is a valid value that must stay distinct from
            // null.
            if (stars == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(stars ?: 0)
            }
            writeInt(if (featured) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            // This delegates to the Parcel constructor, which also uses it recursively to rebuild
            // the parent.
            override fun createFromParcel(parcel: Parcel): Comment {
                val comment = Comment(parcel)
                return comment
            }

            // Android uses this to size typed arrays when it reads arrays of Comment. The slots
            // start as null.
            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
