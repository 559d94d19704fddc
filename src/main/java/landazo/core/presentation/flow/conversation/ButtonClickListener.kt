/*
 * On click, calls the activity's view model setupAppBarListener with the anchor view's context and
 * the activity's theme params.
 */
package landaZo.core.presentation.flow.conversation

import android.view.View

internal class ButtonClickListener(
    val anchor: View,
    val activity: ConversationActivity
) : View.OnClickListener{
    override fun onClick(v: View) {
            activity.viewModel.setupAppBarListener(anchor.context, activity.getThemeParams())
        }
}
