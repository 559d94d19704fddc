package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.RankInfo

/**
 * The comment's vote counts after a rank operation.
 */
data class RankCommentResponse(
    @SerializedName("rank_info")
    val rankInfo: RankInfo
)
