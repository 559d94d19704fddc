package landaZo.common.api.model.settings.commentcreation.comment

import androidx.annotation.Keep

/**
 * The host view shown next to the floating comment input; None shows no accessory view.
 */
@Keep
enum class OWAccessoryViewType {
    None
}
