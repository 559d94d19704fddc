/*
 * Holds the header names and relative paths that the Retrofit services pass to their annotations.
 * Because they are const, they can be used as annotation arguments.
 */
package app.network.services

/**
 * Every path of the SDK's API, relative to the base URL (NetworkModule.getBaseUrl). The spot id
 * travels in the [SPOT_HEADER] header (HeaderInterceptor), the post a call is about in [POST_HEADER].
 */
object Endpoints {
    /**
     * HeaderInterceptor fills this header from preferences, and leaves it alone when a call has
     * already set it.
     */
    const val SPOT_HEADER = "x-spot-id"
    const val POST_HEADER = "x-post-id"

    /**
     * Retrofit fills {spotId} from the Path parameter of ConfigService.fetchConfig.
     * SdkAvailabilityInterceptor recognises this call by "/config/" in its path.
     */
    const val CONFIG = "config/{spotId}"

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path rather than
     * at the host root.
     */
    const val AUTHORIZE = "authorize"
    const val USER = "user"
    const val LOGOUT = "logout"
    const val SSO_START = "sso/start"
    const val SSO_COMPLETE = "sso/complete"
    const val USER_MUTE = "user/mute"

    const val CONVERSATION_READ = "conversation/read"
    const val CONVERSATION_REALTIME = "conversation/realtime"
    const val CONVERSATION_TYPING = "conversation/typing"
    const val CONVERSATION_RATE = "conversation/rate"
    const val CONVERSATION_TABS = "conversation/tabs"
    const val CONVERSATION_ASYNC = "conversation/async"

    const val COMMENT_CREATE = "comment/create"
    const val COMMENT_EDIT = "comment/edit"
    const val COMMENT_DELETE = "comment/delete"
    const val COMMENT_REPORT = "comment/report"
    const val COMMENT_SHARE = "comment/share"
    const val COMMENT_STATUS = "comment/status"
    const val COMMENT_RANK = "comment/rank"
    const val COMMENT_RELATED = "comment/related"
    const val COMMENT_AFTER_CLICK = "comment/after-click"
    const val COMMENT_CLOUDINARY_SIGN = "comment/cloudinary-sign"

    /**
     * APPEAL serves both a POST and a GET in AppealService.
     */
    const val APPEAL = "comment/appeal"
    const val APPEAL_DETAILS = "comment/appeal/details"

    const val NOTIFICATIONS = "notifications"
    const val NOTIFICATIONS_UNREAD = "notifications/unread"
    const val NOTIFICATIONS_READ = "notifications/read"

    const val ANALYTICS = "analytics"
}
