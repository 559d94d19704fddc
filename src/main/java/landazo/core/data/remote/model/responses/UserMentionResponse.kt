/*
 * Holds a list of user mention suggestions read from a suggestions field.
 */
package landaZo.core.data.remote.model.responses

import landaZo.core.data.remote.model.UserMentionRemote

data class UserMentionResponse(
    val suggestions: List<UserMentionRemote>
)
