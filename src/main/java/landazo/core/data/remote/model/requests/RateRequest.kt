/*
 * Gson request body holding one integer star value under stars.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class RateRequest(@SerializedName("stars") val stars: Int)
