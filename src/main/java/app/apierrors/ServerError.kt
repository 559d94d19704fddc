package app.apierrors

import app.errors.SdkError

/** The SDK's API answered with an error. */
class ServerError(val code: Int, message: String, val details: String?) : SdkError(message)
