/*
 * Describes the app's notification channels (id, string-resource name, importance) and registers
 * them with the system NotificationManager. Registration only happens on API 26 and newer, because
 * the channel classes do not exist on older versions. createChannel builds a single platform
 * channel from the same list, so registration and individual lookups use the same definitions.
 */
package com.tellador.utils

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.tellador.common.R

object NotificationChannels {
    val CHANNEL_GENERAL: String = "push_general"
    val CHANNEL_MUSIC: String = "music"
    val CHANNEL_PUSH_MESSAGES: String = "push_messages"
    val CHANNEL_RELEASE: String = "release_alerts"
    /**
     * CHANNEL_PUSH_MESSAGES has no entry here, so it is neither registered nor resolvable through
     * createChannel.
     */
    private val channels: List<Channel> = listOf(
        Channel(CHANNEL_GENERAL, R.string.push_general, NotificationManager.IMPORTANCE_DEFAULT),
        Channel(CHANNEL_MUSIC, R.string.music, NotificationManager.IMPORTANCE_LOW),
        Channel(CHANNEL_RELEASE, R.string.release_alerts, NotificationManager.IMPORTANCE_DEFAULT)
    )

    @TargetApi(26)
    private fun createChannels(context: Context) {
        val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (channel in all) {
            manager.createNotificationChannel(createChannel(context, channel.id))
        }
    }

    /**
     * The platform channel for one of the ids above, with its name resolved.
     */
    @TargetApi(26)
    fun createChannel(context: Context, id: String): NotificationChannel {
        // first throws NoSuchElementException when no entry has the id.
        val channel = all.first { it.id == id }
        return NotificationChannel(channel.id, context.getString(channel.name), channel.importance)
    }

    fun createNotificationChannels(context: Context) {
        // This runtime check guards the API 26 calls; @TargetApi only quiets lint and adds no
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context)
        }
    }

    val all: List<Channel>
        get() = channels

    /**
     * name is a string resource id, resolved to text with context.getString when the platform
     * channel is built.
     */
    class Channel(val id: String, val name: Int, val importance: Int)
}
