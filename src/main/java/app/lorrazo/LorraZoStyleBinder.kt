/*
 * Applies a conversation style to the header, hiding parts of it for one style.
 */
package app.lorrazo

import app.ui.binding.ConversationHeaderBinding as LorraZoFooterBinding
import landaZo.common.api.model.settings.lorrazo.style.OWLorraZoStyle
import landaZo.core.view.setRootVisible
import android.view.View

internal class LorraZoStyleBinder : Function1<OWLorraZoStyle?, Unit> {
  private final val binding: LorraZoFooterBinding

  public constructor(binding: LorraZoFooterBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: OWLorraZoStyle?) {
    applyStyle(p1)
  }

  public final fun applyStyle(style: OWLorraZoStyle?) {
    // Only CtaButtonOnly changes anything here: the online viewers, the text and the comments
    // count are hidden. Any other style, or null, leaves the views as they are, so nothing here
    // shows them again.
    if (style is OWLorraZoStyle.CtaButtonOnly) {
      binding.onlineViewingUsers.setRootVisible(false)
      binding.textView.setVisibility(View.GONE)
      binding.textCommentsCount.setVisibility(View.GONE)
    }
  }
}
