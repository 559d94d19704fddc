package landaZo.core.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Field absent from JSON becomes JsonNull, not Kotlin null; both are allowed.
 */
@kotlinx.serialization.Serializable
@Parcelize
data class StandaloneUiKitConfig(
    val translationTextOverrides: @WriteWith<JsonElementParceler> JsonElement? = JsonNull,
) : Parcelable

// A parcel holds the element as its JSON text; JsonNull goes as "null", Kotlin null as no string.
internal object JsonElementParceler : Parceler<JsonElement?> {
    override fun create(parcel: Parcel): JsonElement? = parcel.readString()?.let { Json.parseToJsonElement(it) }

    override fun JsonElement?.write(parcel: Parcel, flags: Int) = parcel.writeString(this?.toString())
}
