/*
 * Gson request body carrying one query string under the query key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class CloudinaryLoginRequest(
    @SerializedName("query") val query: String
)
