package landaZo.core.data.remote.model.config

import B6.c_2

/**
 * The first six sections default to null and may be omitted. Both CSS variable fields have no
 * default and must be passed, even as null.
 */
internal data class ConfigRemote(
    @c_2("init")
    val init: InitRemote? = null,
    @c_2("conversation")
    val conversation: ConversationConfigRemote? = null,
    @c_2("realtime")
    val realtime: RealtimeRemote? = null,
    @c_2("mobile-sdk")
    val mobileSdk: MobileSdkRemote? = null,
    @c_2("moderation")
    val moderation: ModerationRemote? = null,
    @c_2("shared")
    val shared: SharedConfigRemote? = null,
    @c_2("css-variables-default")
    val cssVariablesDefault: CSSVariablesRemote?,
    @c_2("css-variables-dark")
    val cssVariablesDark: CSSVariablesRemote?
)
