/*
 * Binds a logo into the powered-by card, hiding the whole card when there is no text.
 */
package app.lorrazo

import app.ui.binding.ImageTextCardBinding as PoweredByBinding
import landaZo.core.domain.model.Logo
import android.view.View

internal class LogoBinder : Function1<Logo, Unit> {
  private final val binding: PoweredByBinding

  public constructor(binding: PoweredByBinding) {
    this.binding = binding
  }

  public override operator fun invoke(p1: Logo) {
    bindLogo(p1)
  }

  public final fun bindLogo(logo: Logo) {
    // Empty text alone decides this: a logo with an icon but no text is still hidden, and the icon
    // is not set.
    if (logo.poweredByText.length == 0) {
      binding.getRoot().setVisibility(View.GONE)
    } else {
      binding.getRoot().setVisibility(View.VISIBLE)
      binding.icon.setImageDrawable(logo.logoIcon)
      binding.label.setText(logo.poweredByText)
    }
  }
}
