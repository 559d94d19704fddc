package landaZo.core.domain.model.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * Field absent from JSON becomes JsonNull, not Kotlin null; both are allowed.
 */
@kotlinx.serialization.Serializable
@Parcelize
data class StandaloneUiKitConfig(
    val translationTextOverrides: @RawValue JsonElement? = JsonNull,
) : Parcelable
