/*
 * Gson model for a response whose JSON body is a top-level array; because the class extends
 * ArrayList, Gson fills it directly with one item per appeal option.
 */
package landaZo.core.data.remote.model.responses

import moderation.AppealType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import landaZo.core.data.remote.model.decoders.AppealTypeDecoder

class AppealOptionsResponse : ArrayList<AppealOptionsResponse.AppealOptionsResponseItem>() {

    data class AppealOptionsResponseItem(
        @JsonAdapter(AppealTypeDecoder::class)
        @SerializedName("appeal_type")
        val appealType: AppealType,
        @SerializedName("required_additional_info")
        val requiredAdditionalInfo: Boolean
    )
}
