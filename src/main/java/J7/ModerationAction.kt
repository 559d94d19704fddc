package J7

/** One entry of a moderation menu: its title and what choosing it does. */
data class ModerationAction(
    val text: String,
    val onClick: () -> Unit
)
