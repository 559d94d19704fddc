package J7

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Runs a suspending block as a coroutine, resuming each nested call from the loop in [b]
 * instead of growing the call stack.
 */
@Suppress("UNCHECKED_CAST")
internal class d_2<T, R>(
    block: suspend c_2<T, R>.(T) -> R,
    value: T,
) : c_2<T, R>(), Continuation<R> {
    /**
     * The block is stored with its type parameters erased so that the loop in b() can start it
     * with any argument.
     */
    private var o = block as suspend c_2<*, *>.(Any?) -> Any?
    private var p: Any? = value
    /**
     * Starts as this object, so the outermost block completes into resumeWith(), which clears q
     * and ends the loop.
     */
    private var q: Continuation<Any?>? = this as Continuation<Any?>
    /**
     * While r holds b_2.a(), the loop runs the block with p instead of delivering a result.
     */
    private var r: Result<Any?> = b_2.a()

    override suspend fun a(value: T): R = suspendCoroutineUninterceptedOrReturn { continuation ->
        // Remember the caller and the argument; the loop in b() runs the call
        q = continuation as Continuation<Any?>
        p = value
        COROUTINE_SUSPENDED
    }

    fun b(): Any? {
        while (true) {
            val result = r
            // No continuation left: the outermost call has finished
            val continuation = q ?: return result.getOrThrow()
            if (b_2.a() == result) {
                // No result yet: run the block, returning to this loop if it suspends
                val value = try {
                    // Runs the block on this loop's stack frame. A nested a() call suspends it and
                    // replaces q and p.
                    o.startCoroutineUninterceptedOrReturn(this, p, continuation)
                } catch (e: Throwable) {
                    // A synchronous throw goes to the waiting caller as a failure, just as a
                    // returned value would.
                    continuation.resumeWith(Result.failure(e))
                    continue
                }
                if (value !== COROUTINE_SUSPENDED) {
                    continuation.resume(value)
                }
            } else {
                // Reset before resuming, so a result stored during the resume is not overwritten.
                r = b_2.a()
                continuation.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<R>) {
        // Any result ends the current step of the loop in b()
        q = null
        r = result
    }
}
