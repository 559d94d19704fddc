/*
 * Holds one optional CSS variable, read from a hyphenated JSON key.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

data class CSSVariablesRemote(
    @SerializedName("user-image-font-color")
    val userImageFontColor: String?
)
