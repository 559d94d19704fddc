/*
 * Reports, by a type check, whether a navigation mode is the full-screen variant.
 */
package landaZo.common.api.model.settings.conversation

public val OWConversationNavigationMode.isConversationFullScreen: Boolean
    get() = this is OWConversationNavigationMode.ConversationFullScreen
