/*
 * Holds the SDK configuration as one record that Android can pass between components through a
 * Parcel. writeToParcel flattens the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A Parcel stores no field names, so
 * one missing or swapped entry shifts every later read onto the wrong field.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.data.remote.model.config.ShareButtonStyle

/**
 * isTypingEnabled is the only var, so a parcel carries whatever value it holds at the moment of
 * writing.
 */
data class MobileSdk(
    val locale: String? = null,
    val isRealTimeEnabled: Boolean = false,
    val isBlitzEnabled: Boolean = false,
    var isTypingEnabled: Boolean = false,
    val isProfileEnabled: Boolean = false,
    val disableInterstitialOnLogin: Boolean = false,
    val configValidationTimeSeconds: Long,
    val openWebWebsiteUrl: String,
    val openWebPrivacyUrl: String,
    val openWebTermsUrl: String,
    val isSocialLoginEnabled: Boolean,
    val isPostGifEnabled: Boolean = true,
    val appPlayStoreUrl: String = "",
    val shouldShowCommentCounter: Boolean,
    val commentCounterCharactersLimit: Int,
    val reportReasonsSupport: Boolean,
    val shouldShowReportReasonsCounter: Boolean,
    val reportReasonsCounterMaxLength: Int,
    val isCrashCatchToolEnabled: Boolean = true,
    val shareButtonStyle: ShareButtonStyle,
    val showNotificationsBell: Boolean = true,
) : Parcelable {
    /**
     * Mirrors writeToParcel step by step. An int becomes true through != 0, so a flag written as 1
     * reads back true and 0 reads back false. Fields with defaults are still read here, because
     * every field was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        enumValueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    /**
     * Each write pairs with the read at the same position in the Parcel constructor, so a new
     * field needs both a write and a read in matching places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locale)
        parcel.writeInt(if (isRealTimeEnabled) 1 else 0)
        parcel.writeInt(if (isBlitzEnabled) 1 else 0)
        parcel.writeInt(if (isTypingEnabled) 1 else 0)
        parcel.writeInt(if (isProfileEnabled) 1 else 0)
        parcel.writeInt(if (disableInterstitialOnLogin) 1 else 0)
        parcel.writeLong(configValidationTimeSeconds)
        parcel.writeString(openWebWebsiteUrl)
        parcel.writeString(openWebPrivacyUrl)
        parcel.writeString(openWebTermsUrl)
        parcel.writeInt(if (isSocialLoginEnabled) 1 else 0)
        parcel.writeInt(if (isPostGifEnabled) 1 else 0)
        parcel.writeString(appPlayStoreUrl)
        parcel.writeInt(if (shouldShowCommentCounter) 1 else 0)
        parcel.writeInt(commentCounterCharactersLimit)
        parcel.writeInt(if (reportReasonsSupport) 1 else 0)
        parcel.writeInt(if (shouldShowReportReasonsCounter) 1 else 0)
        parcel.writeInt(reportReasonsCounterMaxLength)
        parcel.writeInt(if (isCrashCatchToolEnabled) 1 else 0)
        // Sent by name, so enumValueOf on the reading side must find a constant with exactly that
        // name, or it throws.
        parcel.writeString(shareButtonStyle.name)
        parcel.writeInt(if (showNotificationsBell) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so the platform finds it when unparceling. newArray only allocates a
     * null-filled array for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<MobileSdk> {
        override fun createFromParcel(parcel: Parcel) = MobileSdk(parcel)

        override fun newArray(size: Int): Array<MobileSdk?> = Array(size) { null }
    }
}
