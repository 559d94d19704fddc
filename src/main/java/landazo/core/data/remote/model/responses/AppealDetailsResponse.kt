package landaZo.core.data.remote.model.responses

import com.google.gson.annotations.SerializedName

/** Whether a rejected comment can still be appealed. */
data class AppealDetailsResponse(
    @SerializedName("can_appeal")
    val canAppeal: Boolean
)
