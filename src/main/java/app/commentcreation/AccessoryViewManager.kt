package app.commentcreation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import landaZo.common.api.model.settings.commentcreation.comment.OWAccessoryViewType

/**
 * The floating creation style's accessory view: the host app's provider builds it, and the screen's
 * input listener is kept while the view lives.
 */
internal class AccessoryViewManager {

    /** Builds the accessory view of the given type, or null for none. */
    fun interface Provider {
        fun provideView(type: OWAccessoryViewType, layoutInflater: LayoutInflater, parent: ViewGroup): View?
    }

    var provider: Provider? = null
    private var callback: CommentInputListener? = null

    fun setCallback(callback: CommentInputListener) {
        this.callback = callback
    }

    fun onDestroy() {
        callback = null
    }
}
