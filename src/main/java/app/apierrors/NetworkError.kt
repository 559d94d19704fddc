package app.apierrors

import app.errors.SdkError

/** The SDK's API could not be reached. */
class NetworkError : SdkError("Network error")
