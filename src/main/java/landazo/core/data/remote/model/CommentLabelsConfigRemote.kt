/*
 * Gson model for the label choice settings: the available labels, the guideline text and the
 * selection bounds.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommentLabelsConfigRemote(
    @SerializedName("labels") val labelConfigs: List<CommentLabelConfigRemote>,
    @SerializedName("guideline_text") val guidelineText: String,
    @SerializedName("max_selected") val maxSelected: Int,
    @SerializedName("min_selected") val minSelected: Int? = 0
)
