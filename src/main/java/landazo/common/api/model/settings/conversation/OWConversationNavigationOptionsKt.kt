/*
 * Reports, by a type check, whether navigation options select the full-screen variant.
 */
package landaZo.common.api.model.settings.conversation

public val OWConversationNavigationOptions.isConversationFullScreen: Boolean
    get() = this is OWConversationNavigationOptions.ConversationFullScreen
