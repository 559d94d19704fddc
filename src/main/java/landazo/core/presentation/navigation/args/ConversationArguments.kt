/*
 * Holds the arguments of a conversation screen and moves them through an Android Parcel with
 * hand-written Parcelable code. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, because the parcel stores no field names. Each nullable object is
 * preceded by an int flag: 1 when present, 0 when null. Nullable strings are written directly,
 * since Parcel.writeString accepts null.
 */
package landaZo.core.presentation.navigation.args

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.res.ConversationOptions
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.ReportReasonsInfo
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.sample.ui.ConversationArgs

data class ConversationArguments(
    override val postId: String,
    override val conversationOptions: ConversationOptions,
    val userActionType: UserActionEventType? = null,
    val comment: Comment? = null,
    val createCommentInfo: CreateCommentInfo? = null,
    val replyCommentInfo: ReplyCommentInfo? = null,
    val editCommentInfo: EditCommentInfo? = null,
    val reportReasonsInfo: ReportReasonsInfo? = null,
    val totalMessageCount: Int? = null,
    val commentId: String? = null,
    val filterTabs: List<Tab>? = null,
    val selectedFilterTab: Tab.ConversationFilter? = null,
    val profileUserId: String? = null,
    val isRegistered: Boolean = false
) : ConversationArgs {
    /**
     * Reads fields in writeToParcel's order. A flag of 0 yields null, and any nonzero flag reads
     * the value that follows. For totalMessageCount, the ints 1 then 5 give 5, while a single 0
     * gives null and consumes nothing more.
     */
    constructor(parcelable: Parcel) : this(
        postId = parcelable.readString()!!,
        conversationOptions = ConversationOptions.CREATOR.createFromParcel(parcelable),
        userActionType = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { UserActionEventType.valueOf(parcelable.readString()!!) },
        comment = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { Comment.CREATOR.createFromParcel(parcelable) },
        createCommentInfo = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { CreateCommentInfo.CREATOR.createFromParcel(parcelable) },
        replyCommentInfo = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { parcelableCreator<ReplyCommentInfo>().createFromParcel(parcelable) },
        editCommentInfo = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { EditCommentInfo.CREATOR.createFromParcel(parcelable) },
        reportReasonsInfo = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { parcelableCreator<ReportReasonsInfo>().createFromParcel(parcelable) },
        totalMessageCount = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { parcelable.readInt() },
        commentId = parcelable.readString(),
        filterTabs = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { parcelable.readInt() }
            ?.let { (0 until it).map { parcelable.readParcelable<Tab>(ConversationArguments::class.java.classLoader)!! } },
        selectedFilterTab = parcelable.readInt()
            .takeIf { it != 0 }
            ?.let { parcelableCreator<Tab.ConversationFilter>().createFromParcel(parcelable) },
        profileUserId = parcelable.readString(),
        isRegistered = parcelable.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        // Written with no presence flag, so conversationOptions must be non-null. The constructor
        // reads it straight through ConversationOptions.CREATOR.
        conversationOptions.writeToParcel(parcel, flags)

        // The enum is stored by name and read back with valueOf, which throws on a name that
        // matches no constant. Renaming a constant therefore breaks parcels written before the
        // rename.
        userActionType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        comment?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        createCommentInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        replyCommentInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        editCommentInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        reportReasonsInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        totalMessageCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(commentId)

        // The list is written as a flag, then its size, then each tab through writeParcelable.
        // writeParcelable records each tab's class, so the reader can rebuild the right subtype
        // with the class loader. An empty list writes 1 then 0 and reads back as an empty list,
        // not null.
        filterTabs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { tab ->
                parcel.writeParcelable(tab, flags)
            }
        } ?: parcel.writeInt(0)

        selectedFilterTab?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Like commentId, profileUserId is a nullable string written without a flag.
        parcel.writeString(profileUserId)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isRegistered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field the platform looks up to unparcel this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<ConversationArguments> {
        override fun createFromParcel(parcel: Parcel): ConversationArguments {
            return ConversationArguments(parcel)
        }

        override fun newArray(size: Int): Array<ConversationArguments?> {
            return arrayOfNulls(size)
        }
    }
}
