package logging

/** Tags the SDK writes its log lines under. */
enum class LogTag(val tag: String) {
    DEFAULT("OpenSdk"),
    SDK("OpenSdk-Sdk"),
    SSO("OpenSdk-Sso"),
    TAG("OpenSdk-Analytics"),
    GUIDELINES("OpenSdk-Guidelines"),
    INPUT("OpenSdk-Input"),
    NOTIFICATION_FEED("OpenSdk-NotificationFeed"),
    VIEWABLE_TIME("OpenSdk-ViewableTime")
}
