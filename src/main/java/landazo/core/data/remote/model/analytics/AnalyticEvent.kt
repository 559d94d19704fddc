package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

/** One tracked event as it is stored and uploaded in an [AnalyticsRequest]. */
data class AnalyticEvent(
    @SerializedName("type")
    val eventName: AnalyticEventType,
    @SerializedName("group")
    val eventGroup: AnalyticEventGroup,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("product_source")
    val productSource: ProductSource,
    @SerializedName("source_type")
    val sourceType: AnalyticSourceType,
    @SerializedName("payload")
    val payload: String?,
    @SerializedName("general_data")
    val generalData: AnalyticEventServerGeneralData
)
