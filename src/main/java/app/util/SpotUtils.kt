@file:JvmName("SpotUtils")

package app.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import app.spot.matchesSpotId

/** Whether the notification's conversation id belongs to the spot the SDK runs on. */
fun isSameSpot(conversationId: String?, spotId: String?): Boolean =
    conversationId != null && spotId != null && matchesSpotId(conversationId, spotId)

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** Bundle.getParcelable with the class, on every API level. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)
