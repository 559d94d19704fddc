/*
 * Gson model mapping the snake_case keys pub_id, ad_unit_id and profile_id onto Pubmatic settings.
 */
package landaZo.core.domain.model.config

import com.google.gson.annotations.SerializedName

data class PubmaticConfig(
    @SerializedName("pub_id") val pubId: String,
    @SerializedName("ad_unit_id") val adUnitId: String,
    @SerializedName("profile_id") val profileId: Int
)
