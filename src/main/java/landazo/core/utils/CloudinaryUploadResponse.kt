/*
 * Holds the asset id, width and height that Gson reads from a Cloudinary upload reply.
 */
package landaZo.core.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class CloudinaryUploadResponse(
    @SerializedName("asset_id") val assetId: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
)
