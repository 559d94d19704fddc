package landaZo.core.sample.ui

import android.os.Parcelable

import app.res.ConversationOptions

/**
 * Parcelable, so implementations can be passed through a Bundle or Intent. Kotlin, so that the
 * Kotlin argument classes can override its members as properties.
 */
interface ConversationArgs : Parcelable {

    val postId: String

    val conversationOptions: ConversationOptions
}
