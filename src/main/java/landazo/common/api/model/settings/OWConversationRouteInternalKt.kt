/*
 * Converts conversation routes between the public OWConversationRoute hierarchy and
 * OWConversationRouteInternal, so that a route can go out to callers and come back unchanged.
 */
package landaZo.common.api.model.settings

/**
 * Creation and thread routes are rebuilt from their type or commentId. An OWInternalRoute is
 * unwrapped to the internal route it carries.
 */
internal fun OWConversationRoute.toInternal(): OWConversationRouteInternal =
    when (this) {
        is OWConversationRoute.OWCommentCreationRoute -> OWConversationRouteInternal.OWCommentCreationRoute(type)
        is OWConversationRoute.OWCommentThreadRoute -> OWConversationRouteInternal.OWCommentThreadRoute(commentId)
        is OWConversationRoute.OWInternalRoute -> internal
    }

/**
 * Every branch returns a route and never null. Routes with no public counterpart are wrapped in
 * OWInternalRoute, which toInternal later unwraps to this same value.
 */
internal fun OWConversationRouteInternal.toPublicOrNull(): OWConversationRoute =
    when (this) {
        is OWConversationRouteInternal.OWCommentCreationRoute -> OWConversationRoute.OWCommentCreationRoute(type)
        is OWConversationRouteInternal.OWCommentThreadRoute -> OWConversationRoute.OWCommentThreadRoute(commentId)
        is OWConversationRouteInternal.OWPartnerProfileRoute,
        OWConversationRouteInternal.OWNotificationsRoute,
        OWConversationRouteInternal.OWBlitzRoute,
        OWConversationRouteInternal.OWLoginRoute,
        OWConversationRouteInternal.OWNoneRoute,
        is OWConversationRouteInternal.OWReportReasonRoute,
        is OWConversationRouteInternal.OWProfileRoute,
        is OWConversationRouteInternal.OWClarityDetailsRoute,
        -> OWConversationRoute.OWInternalRoute(this)
    }
