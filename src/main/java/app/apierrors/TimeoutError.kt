package app.apierrors

import app.errors.SdkError

/** A call to the SDK's API timed out. */
class TimeoutError : SdkError("Timeout")
