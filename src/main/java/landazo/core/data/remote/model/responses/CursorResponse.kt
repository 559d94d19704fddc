/*
 * Gson model reading a single integer offset from the offset_v1 key.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

data class CursorResponse(
    @SerializedName("offset_v1")
    val offset: Int
)
