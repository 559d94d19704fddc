/*
 * Gson model whose counts JSON object becomes a map from string keys to ConversationCounters
 * values.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.common.api.model.ConversationCounters

data class ConversationCountersResponse(
    @SerializedName("counts")
    val counts: Map<String, ConversationCounters>
)
