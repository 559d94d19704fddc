/*
 * Describes how the conversation is navigated: full screen, with a FlowActionsCallback that
 * defaults to null, or custom, which must be given OWLorraZoActionsCallbacks.
 */
package landaZo.common.api.model.settings.conversation

import callbacks.FlowActionsCallback
import landaZo.common.api.model.settings.lorrazo.OWLorraZoActionsCallbacks

public sealed class OWConversationNavigationMode {
    public data class ConversationFullScreen(
        public val callbacks: FlowActionsCallback? = null,
    ) : OWConversationNavigationMode()

    public data class ConversationCustom(
        public val lorraZoActionsCallbacks: OWLorraZoActionsCallbacks,
    ) : OWConversationNavigationMode()
}
