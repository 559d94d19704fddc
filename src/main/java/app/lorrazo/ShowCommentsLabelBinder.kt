/*
 * Sets the conversation button's text from a label, then reports the button as a customizable
 * view. The label id names the string resource. When a message count is present, the count is
 * formatted and filled into that string.
 */
package app.lorrazo

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import app.realtime.AppInfo
import app.realtime.CountAndTimeFormatter
import app.ui.binding.ConversationViewBinding
import landaZo.common.api.model.CustomizableViewType

internal class ShowCommentsLabelBinder : Function1<LorraZoButtonLabel, Unit> {
  private final val binding: ConversationViewBinding

  private final val fragment: LorraZoFragment

  public constructor(binding: ConversationViewBinding, fragment: LorraZoFragment) {
    this.binding = binding
    this.fragment = fragment
  }

  public override operator fun invoke(p1: LorraZoButtonLabel) {
    bindShowCommentsLabel(p1)
  }

  public final fun bindShowCommentsLabel(label: LorraZoButtonLabel) {
    val button: AppCompatButton = binding.button
    val text: String
    // With a count, the string for the id is used as a format; without one, the plain string for
    // the same id is used.
    if (label.messagesCount != null) {
      val resourceProvider: AppInfo = fragment.resourceProvider
      val labelId: Int = label.labelId
      val context: Context = fragment.requireContext()
      text = resourceProvider.getFormattedString(labelId, CountAndTimeFormatter(context).formatCount(label.messagesCount, true))
    } else {
      text = fragment.resourceProvider.getString2(label.labelId)
    }

    button.setText(text)
    // Reporting runs after the text is set, on both paths.
    fragment.reportViewEventFromBridge(binding.button, CustomizableViewType.SHOW_COMMENTS_BUTTON)
  }
}
