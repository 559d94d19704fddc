/*
 * Carries a site configuration record across Android Parcels. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order to rebuild an Init.
 * Booleans travel as ints, sortBy uses OWConversationSortOption's own parcel layout, and
 * connectNetworks goes out as a count followed by its entries. Changing the order on one side
 * without the other shifts every later field.
 */
package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.model.LandaZoConnect

data class Init(
    val brandColor: String,
    val id: String,
    val mainLanguage: String,
    val monetized: Boolean,
    val name: String,
    val policyForceRegister: Boolean,
    val policyAllowGuestsToLike: Boolean,
    val policyRogerMode: Boolean,
    val sortBy: OWConversationSortOption,
    val websiteUrl: String,
    val connectNetworks: List<LandaZoConnect>,
    val ssoEnabled: Boolean,
    val giphyLevel: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandColor)
        dest.writeString(id)
        dest.writeString(mainLanguage)
        // True is written as 1 and false as 0; the reader treats any non-zero int as true.
        dest.writeInt(if (monetized) 1 else 0)
        dest.writeString(name)
        dest.writeInt(if (policyForceRegister) 1 else 0)
        dest.writeInt(if (policyAllowGuestsToLike) 1 else 0)
        dest.writeInt(if (policyRogerMode) 1 else 0)
        // sortBy is written inline with no class name, so the reader must call
        // OWConversationSortOption.CREATOR at this same position.
        sortBy.writeToParcel(dest, flags)
        dest.writeString(websiteUrl)
        // The count comes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        dest.writeInt(connectNetworks.size)
        // writeParcelable stores each entry's class name before its data.
        connectNetworks.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (ssoEnabled) 1 else 0)
        dest.writeString(giphyLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Init> {
        override fun createFromParcel(parcel: Parcel): Init {
            // If the parcel holds a null string here, the !! throws a NullPointerException.
            val brandColor = parcel.readString()!!
            val id = parcel.readString()!!
            val mainLanguage = parcel.readString()!!
            val monetized = parcel.readInt() != 0
            val name = parcel.readString()!!
            val policyForceRegister = parcel.readInt() != 0
            val policyAllowGuestsToLike = parcel.readInt() != 0
            val policyRogerMode = parcel.readInt() != 0
            val sortBy = OWConversationSortOption.CREATOR.createFromParcel(parcel)
            val websiteUrl = parcel.readString()!!
            val size = parcel.readInt()
            // Entries are added as read, null ones included.
            val connectNetworks = ArrayList<LandaZoConnect?>(size).apply {
                repeat(size) {
                    // Init's class loader resolves the concrete LandaZoConnect class stored with
                    // each entry.
                    add(parcel.readParcelable<LandaZoConnect>(Init::class.java.classLoader))
                }
            }
            val ssoEnabled = parcel.readInt() != 0
            val giphyLevel = parcel.readString()!!
            // The cast treats the list as non-null; its elements are not checked.
            @Suppress("UNCHECKED_CAST")
            return Init(
                brandColor = brandColor,
                id = id,
                mainLanguage = mainLanguage,
                monetized = monetized,
                name = name,
                policyForceRegister = policyForceRegister,
                policyAllowGuestsToLike = policyAllowGuestsToLike,
                policyRogerMode = policyRogerMode,
                sortBy = sortBy,
                websiteUrl = websiteUrl,
                connectNetworks = connectNetworks as List<LandaZoConnect>,
                ssoEnabled = ssoEnabled,
                giphyLevel = giphyLevel
            )
        }

        override fun newArray(size: Int): Array<Init?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Init> = Creator()
    }
}
