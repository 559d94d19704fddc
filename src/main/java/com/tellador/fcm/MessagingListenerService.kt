/*
 * Turns each incoming push message into one system notification that reopens the app.
 * onMessageReceived picks the title and text, takes the mixtape_id number from the data payload,
 * and passes all three to generateNotification, which builds the notification and its tap intent.
 * onNewToken passes each refreshed token to TokenHelper. Both handlers return at once when
 * Constants.ENABLE_FCM is false.
 */
package com.tellador.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tellador.Constants
import com.tellador.common.R
import com.tellador.utils.NotificationChannels

class MessagingListenerService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i(TAG, "onMessageReceived")
        if (!Constants.ENABLE_FCM) return

        val data = remoteMessage.data
        var title: String? = remoteMessage.notification?.title
        var message: String? = remoteMessage.notification?.body
        val defaultTitle = getString(R.string.notification_title)
        // The data payload wins over the notification payload: a "message" entry is used even when
        // a notification body exists. With no "message" entry and no body, the text falls back to
        // the default title string, and the title on the next line works the same way.
        message = if (data["message"] != null) data["message"] as String else message ?: defaultTitle
        title = if (data["title"] != null) data["title"] as String else title ?: defaultTitle
        // A missing or non-numeric id becomes 0, so "42" gives 42 while "abc" or an absent key
        // gives 0.
        val mixtapeId: Int = data["mixtape_id"]?.toIntOrNull() ?: 0

        generateNotification(title, message, mixtapeId)
    }

    override fun onNewToken(token: String) {
        Log.i(TAG, "onNewToken")
        if (!Constants.ENABLE_FCM) return
        TokenHelper.INSTANCE.sendTokenToServer(token)
    }

    private fun generateNotification(title: String?, message: String?, mixtapeId: Int) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // setPackage on the next line limits this implicit action to this app's own components;
        // the id is stored under the same key as EXTRA_MIXTAPE_ID.
        val intent = Intent("com.tellador.action.action_open_main")
        intent.setPackage(applicationContext.packageName)
        intent.putExtra("message", message)
        intent.putExtra("mixtapeId", mixtapeId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // With request code 0 and FLAG_CANCEL_CURRENT, each new message replaces the previous
        // pending intent, so a tap always carries the latest extras; FLAG_ONE_SHOT lets it fire
        // only once.
        val pintent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The notification id passed to notify is fixed at 0, so a new message replaces the one
        // already shown instead of stacking beside it.
        val builder = NotificationCompat.Builder(this, NotificationChannels.CHANNEL_GENERAL)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.notification_icon))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pintent)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(0, builder.build())
    }

    companion object {
        const val TAG = "MsgListenerService"
        /**
         * Same key as the one generateNotification uses for the mixtape id extra, so a receiving
         * screen can read it through this constant.
         */
        const val EXTRA_MIXTAPE_ID = "mixtapeId"
    }
}
