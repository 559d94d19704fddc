package landaZo.core.domain.model

import com.google.gson.Gson

data class AdConfig(
    val geo: String?,
    val monetizationId: String?,
    val success: Boolean? = false,
    val tags: List<AdTag>?,
    val lastRefreshedTime: Long
) {

    // Code of the first tag for the given component, or an empty string if there is none.
    fun getBannerTag(componentTag: AdTagComponent = AdTagComponent.PRE_CONV_BANNER) = tags?.find { it.component == componentTag.component }?.code.orEmpty()

    fun toJson(): String = Gson().toJson(this)

    companion object {
        // Null input gives null. Gson skips the constructor, so absent keys leave success null and
        // lastRefreshedTime zero.
        fun fromJson(config: String?): AdConfig? = if (config != null) {
            Gson().fromJson(config, AdConfig::class.java)
        } else null
    }
}
