/*
 * Gson request body naming a spot by id, with an optional secret that defaults to null.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class StartSSORequest(
    @SerializedName("spot_id")
    val spotId: String,
    val secret: String? = null
)
