package landaZo.core.domain.model

import android.os.Parcelable

/** A sign-in network the spot's config offers (see LandaZoConnectFactory): its button art and kind. */
interface LandaZoConnect : Parcelable {
    val iconRes: Int
    val titleRes: Int
    val type: LandaZoConnectType
}
