/*
 * Describes one report reason option. Its report type is read by ReportTypeDecoder instead of
 * Gson's default mapping, and a flag says whether extra information is required.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.decoders.ReportTypeDecoder
import landaZo.core.domain.appenum.CommentReportType

data class ReasonsRemote(
    @SerializedName("report_type")
    @JsonAdapter(ReportTypeDecoder::class)
    val reportType: CommentReportType,
    @SerializedName("required_additional_info")
    val requiredAdditionalInfo: Boolean = false
)
