/*
 * Holds star rating counts in a map with string keys, plus total and average, with every field
 * nullable.
 */
package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

data class StarRatingSummaryRemote(
    @SerializedName("summary")
    val summary: Map<String, Int>?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("average")
    val average: Double?
)
