/*
 * Gson request body listing notification ids under the notification_ids key.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class MarkAsReadRequest(@SerializedName("notification_ids") val notificationIds: List<String>)
