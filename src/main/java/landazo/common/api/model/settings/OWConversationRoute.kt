/*
 * Lists parcelable conversation destinations: an internal route, a comment thread by id, or
 * comment creation of a given type.
 */
package landaZo.common.api.model.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import landaZo.common.api.model.OWCommentCreationType

sealed class OWConversationRoute : Parcelable {
    @Parcelize
    data class OWInternalRoute(val internal: OWConversationRouteInternal) : OWConversationRoute()

    @Parcelize
    data class OWCommentThreadRoute(val commentId: String) : OWConversationRoute()

    @Parcelize
    data class OWCommentCreationRoute(val type: @RawValue OWCommentCreationType) : OWConversationRoute()
}
