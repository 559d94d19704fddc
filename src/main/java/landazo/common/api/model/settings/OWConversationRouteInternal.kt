/*
 * Parcelable routes a conversation screen can open on; two carry data (a comment creation type, a
 * thread's comment id), and the rest carry none.
 */
package landaZo.common.api.model.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import landaZo.common.api.model.OWCommentCreationType

/** Every screen a conversation can open on; OWConversationRoute is its public face. */
sealed class OWConversationRouteInternal : Parcelable {
    @Parcelize
    data class OWCommentCreationRoute(val type: @RawValue OWCommentCreationType) : OWConversationRouteInternal()

    @Parcelize
    data class OWCommentThreadRoute(val commentId: String) : OWConversationRouteInternal()

    /**
     * Plain classes, not data classes or objects: each instance is distinct and equals compares
     * identity.
     */
    @Parcelize
    class OWPartnerProfileRoute : OWConversationRouteInternal()

    @Parcelize
    class OWReportReasonRoute : OWConversationRouteInternal()

    @Parcelize
    class OWProfileRoute : OWConversationRouteInternal()

    @Parcelize
    class OWClarityDetailsRoute : OWConversationRouteInternal()

    @Parcelize
    data object OWNotificationsRoute : OWConversationRouteInternal()

    @Parcelize
    data object OWBlitzRoute : OWConversationRouteInternal()

    @Parcelize
    data object OWLoginRoute : OWConversationRouteInternal()

    @Parcelize
    data object OWNoneRoute : OWConversationRouteInternal()
}
