/*
 * Serializable flag mapped to the hyphenated read-only key, which cannot be a Kotlin property
 * name.
 */
package landaZo.core.data.remote.model.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReadOnly(
    @SerialName(value = "read-only")
    val readOnly: Boolean
)
