/*
 * Gson model for single sign-on data, read from the is_subscriber JSON key.
 */
package landaZo.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SSODataRemote(
    @SerializedName("is_subscriber")
    val isSubscriber: Boolean
)
