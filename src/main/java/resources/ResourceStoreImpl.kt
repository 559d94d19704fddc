/*
 * Turns a throwable into an ErrorType by testing its class, branch by branch; the first match wins
 * and anything unmatched is Unknown.
 */
package resources

import errors.ErrorHandler
import errors.ErrorType
import errors.ForbiddenError
import errors.HttpError
import errors.NoConnectionError
import errors.ServerError
import errors.UnauthorizedError
import java.io.IOException
import java.net.SocketTimeoutException

/** The SDK's error handler: maps what the network layer throws to an [ErrorType]. */
class ResourceStoreImpl : ErrorHandler {
    /**
     * The order is load-bearing: SocketTimeoutException is an IOException, so testing IOException
     * first would report timeouts as Network.
     */
    override fun handle(throwable: Throwable): ErrorType = when (throwable) {
        is NoConnectionError -> ErrorType.Connection
        is UnauthorizedError, is ForbiddenError -> ErrorType.Auth
        is ServerError -> ErrorType.Server
        is HttpError -> ErrorType.Server
        is SocketTimeoutException -> ErrorType.Timeout
        is IOException -> ErrorType.Network
        else -> ErrorType.Unknown
    }
}
