package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

/**
 * A single required field, sent under the "query" key.
 */
internal data class CloudinaryLoginRequest(
    @SerializedName("query") val query: String
)
