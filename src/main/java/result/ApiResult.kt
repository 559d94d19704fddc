package result

import errors.ErrorType

/** Outcome of a use case: its data, or the error type with the exception behind it. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val errorType: ErrorType, val exception: Throwable) : ApiResult<Nothing>()
}

fun <T> ApiResult<T>.getOrNull(): T? = (this as? ApiResult.Success)?.data

fun <T> ApiResult<T>.dataOrNull(): T? = getOrNull()
