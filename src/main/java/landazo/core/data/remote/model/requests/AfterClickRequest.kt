/*
 * Gson request body wrapping a list of content items under the content key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.ContentRemote

data class AfterClickRequest(
    @SerializedName("content") val content: List<ContentRemote>
)
