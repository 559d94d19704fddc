package landaZo.core.data.remote.model.requests

import B6.c_2

/**
 * Carries only the id of the user to mute.
 */
data class MuteUserRequest(@c_2("user_id") val userId: String)
