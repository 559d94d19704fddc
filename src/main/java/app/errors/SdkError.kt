package app.errors

/** An error the SDK reports to the host app (see SettingsMapper.toSdkError). */
abstract class SdkError(message: String?, cause: Throwable? = null) : Exception(message, cause)
