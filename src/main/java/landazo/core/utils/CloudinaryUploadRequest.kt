/*
 * Holds a Cloudinary upload request body whose properties Gson maps to snake_case JSON keys; @Keep
 * stops shrinking from renaming or removing it.
 */
package landaZo.core.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class CloudinaryUploadRequest(
    @SerializedName("signature") val signature: String,
    @SerializedName("file") val file: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("public_id") val publicId: String,
)
