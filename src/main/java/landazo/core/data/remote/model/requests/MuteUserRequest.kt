/*
 * Gson request body carrying a single user id under user_id.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class MuteUserRequest(@SerializedName("user_id") val userId: String)
