/*
 * Mirrors OWConversationNavigationMode as navigation options. The full-screen variant holds an
 * optional flowActionsCallback, null when omitted, while the custom variant cannot be built
 * without OWLorraZoActionsCallbacks.
 */
package landaZo.common.api.model.settings.conversation

import android.annotation.SuppressLint
import callbacks.FlowActionsCallback
import landaZo.common.api.model.settings.lorrazo.OWLorraZoActionsCallbacks

@SuppressLint("UnknownNullness")
public sealed class OWConversationNavigationOptions {
    @SuppressLint("UnknownNullness")
    public data class ConversationFullScreen(
        public val flowActionsCallback: FlowActionsCallback? = null,
    ) : OWConversationNavigationOptions()

    @Suppress("kotlin:S1845")
    public data class ConversationCustom(
        public val lorraZoActionsCallbacks: OWLorraZoActionsCallbacks,
    ) : OWConversationNavigationOptions()
}
