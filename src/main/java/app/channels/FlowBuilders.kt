/*
 * Builds producer channels and suspends a producer until its channel closes. produce with a
 * capacity fills in defaults and delegates to the full produce, which forwards unchanged to
 * startProducer. startProducer creates the buffer channel, wraps it in a ChannelCoroutine and
 * starts the block with that coroutine as its ProducerScope receiver. Because the coroutine is
 * both the block's receiver and its Job, awaitClose2 can check identity to confirm it runs inside
 * that producer.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

internal object FlowBuilders {

    suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
        // Compares by identity: the current Job must be the very ProducerScope passed in, so a
        // call from any other coroutine, even a child, fails.
        if (kotlin.coroutines.coroutineContext[Job] !== scope) {
            error("awaitClose() can only be invoked from the producer context")
        }
        try {
            // Resumes only when the channel closes, by either side; SendChannel accepts one
            // invokeOnClose handler, so a second registration on the same scope throws
            // IllegalStateException.
            suspendCancellableCoroutine<Unit> { cont ->
                scope.invokeOnClose {
                    cont.resume(Unit)
                }
            }
        } finally {
            // Runs after a normal close and also when the wait is cancelled, so cleanup in block
            // is never skipped.
            block()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun <E> produce(
        scope: CoroutineScope,
        context: CoroutineContext,
        capacity: Int,
        block: suspend ProducerScope<E>.() -> Unit
    ): ReceiveChannel<E> = produce(
        scope,
        context,
        capacity,
        BufferOverflow.SUSPEND,
        CoroutineStart.DEFAULT,
        null,
        block
    )


    /**
     * Capacity 0 gives a rendezvous channel, where each send suspends until a receiver takes the
     * element.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <E> produce(
        scope: CoroutineScope,
        context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onCompletion: ((Throwable?) -> Unit)? = null,
        block: suspend ProducerScope<E>.() -> Unit
    ): ReceiveChannel<E> = startProducer(
        scope,
        context,
        capacity,
        onBufferOverflow,
        start,
        onCompletion,
        block
    )


    @OptIn(ExperimentalCoroutinesApi::class)
    fun <E> startProducer(
        scope: CoroutineScope,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
        start: CoroutineStart,
        onCompletion: ((Throwable?) -> Unit)?,
        block: suspend ProducerScope<E>.() -> Unit,
    ): ReceiveChannel<E> {
        val channel = Channel<E>(capacity, onBufferOverflow)
        // Combines the scope's context with the extra context, so the producer inherits the
        // scope's Job as parent and its dispatcher unless context overrides them.
        val newContext = scope.newCoroutineContext(context)
        val coroutine = ChannelCoroutine(newContext, channel)
        // Registered before start so the handler is in place before the block can run.
        onCompletion?.let {
            coroutine.invokeOnCancelling(it)
        }
        // Passes the coroutine itself as the block's receiver, which makes `this` inside the block
        // the same object that awaitClose2 checks.
        coroutine.start(start, coroutine, block)
        return coroutine
    }
}
