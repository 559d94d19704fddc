/*
 * Delivers one value to a send channel from non-suspending code, trying a non-blocking send first
 * and falling back to a blocking one.
 */
package app.channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

internal object FlowRunner {

    @OptIn(InternalCoroutinesApi::class)
    fun collectResult(receiver: SendChannel<Any?>, value: Any?): ChannelResult<Unit> {
        // Succeeds at once when the buffer has room or a receiver is waiting.
        val result = receiver.trySend(value)
        result.takeIf { it.isSuccess }?.let {
            return ChannelResult.success(Unit)
        } ?: run {
            // Blocks the calling thread until send finishes, so a full buffer holds the caller
            // until space frees up.
            return runBlocking {
                kotlin.runCatching {
                    receiver.send(value)
                }.run {
                    takeIf { it.isSuccess }?.let {
                        return@run ChannelResult.success(Unit)
                    } ?: kotlin.run {
                        // A failing send, such as one on a closed channel, becomes a closed result
                        // carrying its exception rather than throwing.
                        return@run ChannelResult.closed<Unit>(this.exceptionOrNull())
                    }
                }
            }
        }
    }
}
