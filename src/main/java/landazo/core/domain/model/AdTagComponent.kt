package landaZo.core.domain.model

/** Ad placements, by the component name the ad config's tags carry. */
enum class AdTagComponent(val component: String) {
    PRE_CONV_BANNER("pre_conversation_banner")
}
