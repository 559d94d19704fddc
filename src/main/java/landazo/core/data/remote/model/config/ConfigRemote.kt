/*
 * Mirrors the remote configuration JSON as sections under hyphenated or plain keys. Every section
 * is nullable, so a section missing from the response can stay null.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

/**
 * The two CSS variable sections have no default, so Kotlin callers must pass them, while the six
 * other sections default to null.
 */
data class ConfigRemote(
    @SerializedName("init")
    val init: InitRemote? = null,
    @SerializedName("conversation")
    val conversation: ConversationConfigRemote? = null,
    @SerializedName("realtime")
    val realtime: RealtimeRemote? = null,
    @SerializedName("mobile-sdk")
    val mobileSdk: MobileSdkRemote? = null,
    @SerializedName("moderation")
    val moderation: ModerationRemote? = null,
    @SerializedName("shared")
    val shared: SharedConfigRemote? = null,
    @SerializedName("css-variables-default")
    val cssVariablesDefault: CSSVariablesRemote?,
    @SerializedName("css-variables-dark")
    val cssVariablesDark: CSSVariablesRemote?
)
