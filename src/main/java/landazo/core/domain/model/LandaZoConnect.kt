package landaZo.core.domain.model

import android.os.Parcelable

/** A sign-in network the spot's config offers (see LandaZoConnectFactory). */
interface LandaZoConnect : Parcelable
