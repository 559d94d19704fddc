/*
 * A MotionLayout that also acts as a StateChangeListener, handing each state change and its owner
 * to a VisibilityTracker built on this view.
 */
package landaZo.core.view

import viewstate.ViewState
import visibility.VisibilityTracker
import listeners.StateChangeListener
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.G_2

open class VisibilityTrackingMotionLayout(
    context: Context,
    attrs: AttributeSet?,
) : MotionLayout(context, attrs), StateChangeListener {
    val visibilityTracker = VisibilityTracker(this)

    /**
     * Final, so subclasses cannot bypass the hand-off to the tracker.
     */
    final override fun onStateChanged(
        owner: G_2,
        state: ViewState
    ) {
        visibilityTracker.track(owner, state)
    }
}
