package exceptions

/** Unchecked, so the Java callers that declare other exceptions can let it pass. */
open class SdkNotInitializedException(message: String? = "SDK is not initialized") : RuntimeException(message)
