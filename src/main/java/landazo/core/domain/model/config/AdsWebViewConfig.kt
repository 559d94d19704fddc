package landaZo.core.domain.model.config

import ba.c_2

/**
 * Every slot is nullable, so any of A to D may be absent.
 */
data class AdsWebViewConfig(
    @c_2("A") val adsWebViewA: AdsWebViewData?,
    @c_2("B") val adsWebViewB: AdsWebViewData?,
    @c_2("C") val adsWebViewC: AdsWebViewData?,
    @c_2("D") val adsWebViewD: AdsWebViewData?
)
