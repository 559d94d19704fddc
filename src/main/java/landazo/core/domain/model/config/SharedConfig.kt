/*
 * Holds comment display settings and moves them through an Android Parcel. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order and encoding, because a Parcel
 * has no field names, so adding or reordering a field means changing both methods together.
 * Booleans travel as 1/0 ints and enums as their names. Nullable nested objects and enums are
 * preceded by an int presence flag, while nullable strings are written directly.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.domain.model.CommentLabelsConfig
import java.util.LinkedHashMap

data class SharedConfig(
    val commentLabelsEnabled: Boolean,
    val commentLabelsConfig: Map<String, CommentLabelsConfig>,
    val voteType: VoteType = VoteType.LIKE,
    val usePublisherUserProfile: Boolean,
    val reportReasonsOptions: ReportReasonsOptions?,
    val reportReasonsMinimumAdditionalTextLength: Int,
    val votesPosition: VotesPosition?,
    val logo: String?,
    val userImageIsInitials: Boolean,
    val userImageInitialMaxCharacters: Int,
    val userImageBackgroundColor: String?,
    val userImageStaffBackgroundColor: String?,
    val userImageStaffBorder: String?,
    val userImageStaffTextColor: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SharedConfig> {
        override fun createFromParcel(parcel: Parcel): SharedConfig {
            val commentLabelsEnabled = parcel.readInt() != 0
            // The label map is encoded as a count followed by key/value pairs, each key a string
            // and each value in CommentLabelsConfig's own format.
            val commentLabelsCount = parcel.readInt()
            // keys are stored as read, without a null check
            val commentLabelsConfig = LinkedHashMap<String?, CommentLabelsConfig>(commentLabelsCount)
            for (i in 0 until commentLabelsCount) {
                commentLabelsConfig[parcel.readString()] = CommentLabelsConfig.CREATOR.createFromParcel(parcel)
            }
            // The vote type is always written, so it is read without a presence flag; a missing
            // name makes the !! throw, and an unknown name makes valueOf throw, instead of falling
            // back to the LIKE default.
            val voteType = VoteType.valueOf(parcel.readString()!!)
            val usePublisherUserProfile = parcel.readInt() != 0
            // A 1 flag means a ReportReasonsOptions block follows; with 0, nothing more is read
            // for this field, so the next int is the minimum text length.
            val reportReasonsOptionsNotNull = parcel.readInt() != 0
            val reportReasonsOptions = if(reportReasonsOptionsNotNull) ReportReasonsOptions.CREATOR.createFromParcel(parcel) else null
            val reportReasonsMinimumAdditionalTextLength = parcel.readInt()
            val votesPositionNotNull = parcel.readInt() != 0
            val votesPosition = if(votesPositionNotNull) VotesPosition.valueOf(parcel.readString()!!) else null
            val logo = parcel.readString()
            val userImageIsInitials = parcel.readInt() != 0
            val userImageInitialMaxCharacters = parcel.readInt()
            val userImageBackgroundColor = parcel.readString()
            val userImageStaffBackgroundColor = parcel.readString()
            val userImageStaffBorder = parcel.readString()
            val userImageStaffTextColor = parcel.readString()
            return SharedConfig(commentLabelsEnabled, commentLabelsConfig as Map<String, CommentLabelsConfig>, voteType, usePublisherUserProfile, reportReasonsOptions, reportReasonsMinimumAdditionalTextLength, votesPosition, logo, userImageIsInitials, userImageInitialMaxCharacters, userImageBackgroundColor, userImageStaffBackgroundColor, userImageStaffBorder, userImageStaffTextColor)
        }

        override fun newArray(size: Int): Array<SharedConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (commentLabelsEnabled) 1 else 0)
        parcel.writeInt(commentLabelsConfig.size)
        // Entries are written in the map's iteration order, and the reader inserts them into a
        // LinkedHashMap, so that order survives the round trip.
        commentLabelsConfig.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeString(voteType.name)
        parcel.writeInt(if (usePublisherUserProfile) 1 else 0)
        // A null value writes only a 0 flag; otherwise a 1 flag is followed by the options'
        // count-prefixed list.
        if (reportReasonsOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reportReasonsOptions.writeToParcel(parcel, flags)
        }
        parcel.writeInt(reportReasonsMinimumAdditionalTextLength)
        if (votesPosition == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(votesPosition.name)
        }
        // Nullable strings need no flag, since Parcel.writeString and readString carry null
        // themselves.
        parcel.writeString(logo)
        parcel.writeInt(if (userImageIsInitials) 1 else 0)
        parcel.writeInt(userImageInitialMaxCharacters)
        parcel.writeString(userImageBackgroundColor)
        parcel.writeString(userImageStaffBackgroundColor)
        parcel.writeString(userImageStaffBorder)
        parcel.writeString(userImageStaffTextColor)
    }

}
