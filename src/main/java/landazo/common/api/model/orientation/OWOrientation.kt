package landaZo.common.api.model.orientation

/** A screen orientation the host can lock the SDK's screens to. */
enum class OWOrientation {
    PORTRAIT,
    LANDSCAPE
}
