package landaZo.common.api.model.orientation

/** Whether the SDK's screens follow the device (EnableAll) or stay in one orientation (Enable). */
sealed class OWOrientationEnforcement {

    data object EnableAll : OWOrientationEnforcement()

    data class Enable(val orientation: OWOrientation) : OWOrientationEnforcement()
}
