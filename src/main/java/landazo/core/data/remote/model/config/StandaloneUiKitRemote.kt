package landaZo.core.data.remote.model.config

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Overrides are kept as raw JSON, and a missing key leaves them null rather than empty.
 */
@Serializable
data class StandaloneUiKitRemote(
    @SerialName("translation_text_overrides")
    val translationTextOverrides: JsonObject? = null,
)
