package exceptions

open class SdkNotInitializedException(message: String? = "SDK is not initialized") : Exception(message)
