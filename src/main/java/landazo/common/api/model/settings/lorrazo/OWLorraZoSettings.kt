/*
 * Holds a single lorraZo style, which defaults to Regular, and implements Parcelable by hand.
 * writeToParcel writes the style as a nested Parcelable. CREATOR rebuilds the settings through the
 * Parcel constructor, which reads that style back with this class's loader.
 */
package landaZo.common.api.model.settings.lorrazo

import android.os.Parcel
import android.os.Parcelable
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle

/**
 * Use these settings to set the appearance of the entire OWLorraZoSettings.
 */
data class OWLorraZoSettings(
    val lorraZoStyle: OWLorraZoStyle = OWLorraZoStyle.Regular
) : Parcelable {

    /**
     * Reads must mirror writeToParcel's single write; the !! throws if the parcel yields a null
     * style.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<OWLorraZoStyle>(OWLorraZoSettings::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(lorraZoStyle, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OWLorraZoSettings> {
        override fun createFromParcel(parcel: Parcel): OWLorraZoSettings {
            return OWLorraZoSettings(parcel)
        }

        override fun newArray(size: Int): Array<OWLorraZoSettings?> {
            return arrayOfNulls(size)
        }
    }
}
