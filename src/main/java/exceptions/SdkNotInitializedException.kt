package exceptions

/** An SDK call that needs a step the host app has not taken yet (initialize, a login delegate). */
class SdkNotInitializedException : Exception("The SDK is not initialized")
