/*
 * Gson model with four nullable ad web view slots read from JSON keys A to D.
 */
package landaZo.core.domain.model.config

import com.google.gson.annotations.SerializedName

data class AdsWebViewConfig(
    @SerializedName("A") val adsWebViewA: AdsWebViewData?,
    @SerializedName("B") val adsWebViewB: AdsWebViewData?,
    @SerializedName("C") val adsWebViewC: AdsWebViewData?,
    @SerializedName("D") val adsWebViewD: AdsWebViewData?
)
