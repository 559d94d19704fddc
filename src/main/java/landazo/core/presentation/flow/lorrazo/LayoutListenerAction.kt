/*
 * Callback that hooks the fragment's global layout and scroll change listeners onto the publisher
 * ad view's tree observer, then runs onDone.
 */
package landaZo.core.presentation.flow.lorrazo

import a6.h_2
import android.widget.FrameLayout
import landaZo.core.R
import landaZo.core.view.LorraZoLayout
import wf.a_2

internal class LayoutListenerAction(
    val layout: LorraZoLayout,
    val fragment: LorraZoFragment,
    val listener: a_2,
    val items: Array<h_2>,
    val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // If the fragment view or ad frame is absent, registration is skipped but onDone still
        // runs.
        fragment.view
            ?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(fragment.globalLayoutListener)
        fragment.view
            ?.findViewById<FrameLayout>(R.id.landazo_core_publisher_ad_view)
            ?.viewTreeObserver
            ?.addOnScrollChangedListener(fragment.scrollChangedListener)
        onDone()
    }
}
