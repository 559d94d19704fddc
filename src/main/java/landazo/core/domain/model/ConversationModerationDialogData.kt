/*
 * Builds moderation dialog data from an optional anchor view and a list of titles, creating one
 * action per title whose click reports that title's index to a single shared callback.
 */
package landaZo.core.domain.model

import J7.ModerationAction

import android.view.View

data class ConversationModerationDialogData(
    val anchor: View?,
    val actions: List<ModerationAction>
) {
    companion object {
        fun from(anchor: View?, titles: Array<String>, callback: (Int) -> Unit): ConversationModerationDialogData {
            // For titles ["A", "B"], clicking "B" calls callback(1); empty titles give no actions.
            val boundActions = titles.mapIndexed { i, actionName ->
                ModerationAction(
                    text = actionName,
                    onClick = {
                        callback(i)
                    }
                )
            }
            return ConversationModerationDialogData(anchor, boundActions)
        }
    }
}
