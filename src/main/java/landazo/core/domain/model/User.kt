package landaZo.core.domain.model

import android.os.Parcel
import android.os.Parcelable

/** A user of the comments SDK, as the server describes them (see UserRemote). */
data class User(
    val id: String?,
    val displayName: String?,
    val imageId: String?,
    val isAdmin: Boolean = false,
    val isJournalist: Boolean = false,
    val isModerator: Boolean = false,
    val isCommunityModerator: Boolean = false,
    val isSuperAdmin: Boolean = false,
    val registered: Boolean = false,
    val userName: String? = null,
    var online: Boolean = false,
    val tokenExpiration: Long? = null,
    val ssoData: SSOData? = null,
    var ssoPrimaryKey: String? = null,
    var isMuted: Boolean = false
) : Parcelable {

    /** Staff are the roles that get a badge next to their name. */
    val isStaff: Boolean
        get() = isAdmin || isSuperAdmin || isModerator || isCommunityModerator || isJournalist

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(imageId)
        dest.writeBooleanArray(
            booleanArrayOf(isAdmin, isJournalist, isModerator, isCommunityModerator, isSuperAdmin, registered, online, isMuted)
        )
        dest.writeString(userName)
        dest.writeValue(tokenExpiration)
        dest.writeInt(if (ssoData == null) 0 else if (ssoData.isSubscriber) 2 else 1)
        dest.writeString(ssoPrimaryKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                val id = parcel.readString()
                val displayName = parcel.readString()
                val imageId = parcel.readString()
                val flags = BooleanArray(8).also { parcel.readBooleanArray(it) }
                val userName = parcel.readString()
                val tokenExpiration = parcel.readValue(Long::class.java.classLoader) as Long?
                val sso = when (parcel.readInt()) { 0 -> null; 2 -> SSOData(true); else -> SSOData(false) }
                val ssoPrimaryKey = parcel.readString()
                return User(
                    id, displayName, imageId, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5],
                    userName, flags[6], tokenExpiration, sso, ssoPrimaryKey, flags[7]
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
