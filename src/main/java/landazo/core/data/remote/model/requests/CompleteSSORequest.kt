/*
 * Gson request body carrying one code string under the code_b key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class CompleteSSORequest(
    @SerializedName("code_b") val codeB: String
)
