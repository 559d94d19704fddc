package app.conversation

import landaZo.core.sample.ui.ConversationUiEvent

/** The conversation view model as its screen sees it: one object for both directions. */
interface ConversationViewModeling : ConversationUiEvent {
    fun inputs(): ConversationInputs

    fun outputs(): ConversationOutputs
}
