/*
 * Gson model where the display name and reply target default to null but app_bundle_id is
 * required.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class MetaData(
    @field:SerializedName("display_name") val displayName: String? = null,
    @field:SerializedName("reply_to") val replyTo: Reply? = null,
    @field:SerializedName("app_bundle_id") val appBundleId: String
)
