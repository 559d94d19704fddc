package landaZo.core.domain.model

/** One ad tag of the ad config: the placement it is for and its code. */
data class AdTag(
    val component: String?,
    val code: String?
)
