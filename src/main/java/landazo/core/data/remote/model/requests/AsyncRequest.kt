/*
 * Gson request body carrying one host URL under the host_url key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class AsyncRequest(
    @SerializedName("host_url") val hostUrl: String
)
