/*
 * Gson model for the community guidelines title, read from the JSON key value into html.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class CommunityGuidelinesTitleRemote(@SerializedName("value") val html: String)
