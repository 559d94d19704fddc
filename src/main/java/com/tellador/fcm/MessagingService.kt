/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is turned into a posted
 * notification, and each refreshed token is saved in the preferences of the injected TokenStore.
 * The title and body come first from the data payload, then from the notification payload, then
 * from a string resource. A positive mixtape_id goes into the launch intent and also becomes the
 * notification id, so a newer push for the same mixtape replaces the older notification.
 */
package com.tellador.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import channels.NotificationChannels
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tellador.MainActivity
import com.tellador.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.TokenStore
import support.ChannelSupport

@AndroidEntryPoint
class MessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var tokenStore: TokenStore

    override fun onMessageReceived(message: RemoteMessage) {
        Log.i("FcmService", "onMessageReceived")

        val dataTitle = message.data["title"]
        val dataBody = message.data["message"]
        // Non-numeric, zero or negative values become null. For example, "42" gives 42, while "0"
        // or "abc" gives null.
        val dataMixtapeId = message.data["mixtape_id"]?.toIntOrNull()?.takeIf { it > 0 }

        val notification = message.notification
        val title =
            dataTitle ?: notification?.title ?: getString(R.string.notification_title)

        val body = dataBody ?: notification?.body ?: getString(R.string.notification_title)

        // On API 26 and later, the channel is built, named, described and registered only when
        // NotificationChannels.getChannel returns null. Later messages therefore reuse the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannels.getChannel(manager)
            if (channel == null) {
                ChannelSupport.prepare()
                val newChannel = NotificationChannels.createChannel()
                NotificationChannels.configureName(newChannel)
                NotificationChannels.configureDescription(newChannel)
                manager.createNotificationChannel(newChannel)
            }
        }

        val flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val mainIntent = Intent(this, MainActivity::class.java)
            .setFlags(flags)
            .putExtra("extra_from_notification", true).let {
                dataMixtapeId?.let { id -> it.putExtra("extra_mixtape_id", id) } ?: it
            }

        // Without a mixtape id, the current time in milliseconds truncated to Int is used, so each
        // such push gets its own notification. The same value is the PendingIntent request code,
        // which keeps intents for different mixtapes from overwriting each other under
        // FLAG_UPDATE_CURRENT.
        val notificationId = dataMixtapeId ?: System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, "push_general")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        Log.i("FcmService", "onNewToken")

        // A blank token removes the stored fcm_token entry instead of saving a blank value.
        tokenStore.prefs
            .edit {
                when {
                    token.isBlank() -> remove("fcm_token")
                    else -> putString("fcm_token", token)
                }
            }
    }
}
