/*
 * Gson model for one ad web view entry: nullable url, html and displayMode strings.
 */
package landaZo.core.domain.model.config

import com.google.gson.annotations.SerializedName

data class AdsWebViewData(
    @SerializedName("url") val url: String? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("displayMode") val displayMode: String? = null
)
