package landaZo.core.domain.model

/** How many people are reading the conversation right now. */
data class OnlineViewingUsers(val count: Int)
