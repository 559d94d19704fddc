package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.OWConversationSortOption

/** The config's "init" section: the spot's identity, policies and sign-in networks. */
data class InitRemote(
    @SerializedName("brand_color")
    val brandColor: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("main_language")
    val mainLanguage: String,
    @SerializedName("monetized")
    val monetized: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("policy_force_register")
    val policyForceRegister: Boolean,
    @SerializedName("policy_allow_guests_to_like")
    val policyAllowGuestsToLike: Boolean,
    @SerializedName("policy_roger_mode")
    val policyRogerMode: Boolean?,
    @SerializedName("sort_by")
    val sortBy: OWConversationSortOption,
    @SerializedName("website_url")
    val websiteUrl: String,
    @SerializedName("connect_networks")
    val connectNetworks: List<String>?,
    @SerializedName("sso_enabled")
    val ssoEnabled: Boolean,
    @SerializedName("giphy_level")
    val giphyLevel: String
)
