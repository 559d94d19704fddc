/*
 * Starts suspend blocks in the calling thread without passing through a dispatcher.
 * startCoroutineCancellable runs a suspend function with its receiver and resumes the completion
 * itself when the block ends without suspending. The two ScopeCoroutine extensions run a block as
 * a scope's body and turn an immediate result into the scope's completion state, either returning
 * it, throwing it, or reporting suspension.
 */
package app.coroutines2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts suspend blocks directly in the calling thread, without dispatching.
 */
object CoroutineStarter {

    /**
     * The thread context is switched for the start and restored in finally, even when the block
     * throws. A throw resumes the completion with the exception. An immediate value resumes it
     * with that value. COROUTINE_SUSPENDED leaves resuming to the block.
     */
    @JvmStatic
    fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = actualCompletion.context
            val countOrElement = updateThreadContext(context, null)
            try {
                probeCoroutineResumed(actualCompletion)
                startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, countOrElement)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }
        if (value !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resume(value as T)
        }
    }

    /**
     * Exceptions from the block become CompletedExceptionally. makeCompletingOnce reports
     * COMPLETING_WAITING_CHILDREN while children still run, which is returned as suspension; an
     * exceptional final state is thrown, and any other state is unboxed and returned.
     */
    @JvmStatic
    fun <T, R> ScopeCoroutine<T>.runUndispatchedCatching(receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        return when (val engine = makeCompletingOnce(result)) {
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> throw engine.cause
            else -> engine.unboxState()
        }
    }

    // Like runUndispatchedCatching, but a timeout of this very scope yields the block's own result.
    @JvmStatic
    fun <T, R> ScopeCoroutine<T>.runUndispatchedWithJobCheck(receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        return when (val engine = makeCompletingOnce(result)) {
            is CompletedExceptionally -> {
                val cause = engine.cause
                // Only a timeout raised for this very scope gets this case. If the block itself
                // failed, its own exception is thrown; otherwise its result is returned instead of
                // the timeout.
                if (cause is TimeoutCancellationException && cause.coroutine === this) {
                    (result as? CompletedExceptionally)?.let { throw it.cause }
                    result
                } else {
                    throw cause
                }
            }
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            else -> engine.unboxState()
        }
    }
}
