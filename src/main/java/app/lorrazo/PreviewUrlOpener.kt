/*
 * Click action that opens the content's preview URL with the captured context; the URL is read
 * from the content each time it is invoked.
 */
package app.lorrazo

import android.content.Context
import app.realtime.openUrl
import landaZo.core.domain.model.Content

internal class PreviewUrlOpener : Function0<Unit> {
  private final val context: Context

  private final val content: Content

  public constructor(context: Context, content: Content) {
    this.context = context
    this.content = content
  }

  public override operator fun invoke() {
    context.openUrl(content.previewUrl)
  }
}
