/*
 * Runs a subclass's doExecute on the given dispatcher and wraps the outcome in an ApiResult,
 * retrying failed attempts as ControlsBinding allows. Each attempt gets its own Job, stored in
 * currentJob so cancel can stop it. Cancellation is rethrown and never retried. Once retries run
 * out, the throwable is mapped to an ErrorType and returned as ApiResult.Error instead of being
 * thrown.
 */
package usecase

import errors.ErrorHandler
import errors.ErrorType
import exceptions.AuthException
import exceptions.ConnectionException
import exceptions.NetworkException
import exceptions.NotFoundException
import exceptions.ParseException
import exceptions.RateLimitException
import exceptions.ServerException
import exceptions.TimeoutException
import exceptions.ValidationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.OwLogger
import result.ApiResult

/**
 * Base class for business logic.
 * Runs its work on the given dispatcher.
 */
abstract class UseCase<P : UseCaseParams, R : Any>(
    private val dispatcher: CoroutineDispatcher,
    private val errorHandler: ErrorHandler,
    private val owLogger: OwLogger
) {

    /**
     * Holds the Job of the most recent attempt; it is replaced on every attempt and is shared by
     * all calls to execute on this instance.
     */
    private var currentJob: Job? = null

    /** Runs use case with logging + retry. */
    suspend fun execute(
        params: UseCaseParams = NoParams,
        controls: ControlsBinding = ControlsBinding.default()
    ): ApiResult<R> {
        val name = javaClass.simpleName
        owLogger.log("UseCase: $name invoked", "UseCase")
        // Retry logic
        var attempt = 0
        // The loop ends only by return or rethrow; with maxRetries = 2, doExecute runs at most
        // three times.
        while (true) {
            try {
                // The Job is a child of the caller's Job, so cancelling the caller also cancels
                // the running attempt.
                val job = Job(currentCoroutineContext()[Job])
                currentJob = job
                val coroutineScope = dispatcher + job
                val result = try {
                    withContext(coroutineScope) {
                        @Suppress("UNCHECKED_CAST")
                        doExecute(params as P)
                    }
                } finally {
                    // Completes the child Job even on failure so that it does not stay active
                    // under the caller's Job.
                    job.complete()
                }
                return ApiResult.Success(result)
            } catch (ce: CancellationException) {
                owLogger.log("$name: coroutine cancelled", "UseCase")
                throw ce
            } catch (t: Throwable) {
                if (attempt < controls.maxRetries) {
                    owLogger.log("$name: retry attempt $attempt", "UseCase")
                    // attempt is incremented before the delay, so the first retry waits
                    // delayFor(1); no wait happens when baseMillis is 0.
                    attempt++
                    if (controls.baseMillis > 0L) delay(controls.delayFor(attempt))
                    continue
                }

                // If no retries remaining -> map error
                val err = when(t) {
                    is NetworkException -> ErrorType.Network
                    is ServerException -> ErrorType.Server
                    is TimeoutException -> ErrorType.Timeout
                    is AuthException -> ErrorType.Auth
                    is ValidationException -> ErrorType.Validation
                    is ParseException -> ErrorType.Parse
                    is RateLimitException -> ErrorType.RateLimit
                    is ConnectionException -> ErrorType.Connection
                    is NotFoundException -> ErrorType.NotFound
                    else -> errorHandler.handle(t)
                }

                // The exception types listed above map straight to an ErrorType, and any other
                // throwable is left to errorHandler.
                owLogger.error("Use case error, ErrorType: $err", "UseCase", t)
                return ApiResult.Error(err, t)
            }
        }
    }

    /** Runs the use case, blocking the current thread. */
    fun executeBlocking(params: UseCaseParams): ApiResult<R> {
        // Always uses the default controls, so callers cannot set retries here.
        return runBlocking { execute(params, ControlsBinding.default()) }
    }

    /** Cancel internal coroutine job. */
    fun cancel() {
        // Stops only the latest attempt, and does nothing before the first execute.
        currentJob?.cancel()
    }

    /** Implement actual work here. */
    protected abstract suspend fun doExecute(params: P): R

    companion object
}
