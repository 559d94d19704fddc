package tasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the task completes and returns its result. */
suspend fun <T> Task<T>.await(): T = awaitInternal(this, null)

private suspend fun <T> awaitInternal(task: Task<T>, cancellationToken: CancellationToken?): T {
  // When isComplete is true the result is read without suspending; exception is checked before
  // isCanceled, so an error is rethrown even if isCanceled is also true.
  return if (task.isComplete) {
    when {
      task.exception != null -> throw task.exception!!
      task.isCanceled -> throw CancellationException("Task $task was cancelled normally.")
      else -> {
        task.result
      }
    }
  } else {
    suspendCancellableCoroutine { continuation ->
      task.addOnCompleteListener(Runnable::run) {
        when {
          it.exception != null -> continuation.resumeWithException(it.exception!!)
          // Cancelling the continuation rather than resuming it makes the awaiting caller see a
          // CancellationException.
          it.isCanceled -> continuation.cancel()
          else -> continuation.resume(it.result)
        }
      }
    }
  }
}
