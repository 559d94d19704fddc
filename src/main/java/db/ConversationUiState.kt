package db

/** Whether the conversation screen waits for data (Loading) or not (Idle). */
sealed class ConversationUiState {
    object Idle : ConversationUiState()

    object Loading : ConversationUiState()
}
