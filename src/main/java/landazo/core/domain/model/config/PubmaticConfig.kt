package landaZo.core.domain.model.config

import ba.c_2

/**
 * Unlike the web view data, every field here is required and non-null.
 */
data class PubmaticConfig(
    @c_2("pub_id") val pubId: String,
    @c_2("ad_unit_id") val adUnitId: String,
    @c_2("profile_id") val profileId: Int
)
