package polling

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Repeats a fetch on a background thread: the first one after [initialDelay], each later one after
 * the interval that the last result or failure handed back through its interval callback (in
 * [unit]). It runs until [cancel].
 */
class PollingJob(
    private val initialDelay: Long,
    interval: Long,
    private val unit: TimeUnit
) {
    @Volatile
    private var interval: Long = interval

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null

    fun <T> start(
        fetch: () -> T,
        onResult: (T, (Long) -> Unit) -> Unit,
        onError: (Throwable, (Long) -> Unit) -> Unit
    ) {
        val setInterval: (Long) -> Unit = { interval = it }
        job = scope.launch {
            delay(unit.toMillis(initialDelay))
            while (isActive) {
                try {
                    onResult(fetch(), setInterval)
                } catch (e: Exception) {
                    if (!isActive) break
                    onError(e, setInterval)
                }
                delay(unit.toMillis(interval))
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        scope.cancel()
    }
}
