package app.visibility

import androidx.lifecycle.LifecycleOwner
import landaZo.core.view.VisibilityTrackingConstraintLayout
import replies.RepliesListener

/**
 * Observes the layout's visibility for as long as [owner] lives; [onChange] gets
 * (isFirstTimeVisible, isVisible): (true, true) on the first appearance, (false, true) when it
 * shows again, (false, false) when it leaves the screen.
 */
fun VisibilityTrackingConstraintLayout.observeVisibility(
    owner: LifecycleOwner,
    onChange: (Boolean, Boolean) -> Unit
) {
    observeVisibility(owner, object : RepliesListener {
        override fun onShow() = onChange(true, true)

        override fun onHide() = onChange(false, false)

        override fun onRetry() = onChange(false, true)
    })
}
