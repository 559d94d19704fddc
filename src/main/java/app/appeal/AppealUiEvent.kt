package app.appeal

/** What the moderation status screen asks its view model to do. */
enum class AppealUiEvent {
    LOGIN,
    OPEN_COMMUNITY_GUIDELINES,
    CHOOSE_APPEAL_REASON,
    CLOSE
}
