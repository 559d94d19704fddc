package tasks

import i5.a_2
import i5.j_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until the task completes and returns its result. */
suspend fun <T> j_2<T>.await(): T = awaitInternal(this, null)

private suspend fun <T> awaitInternal(task: j_2<T>, cancellationToken: a_2?): T {
  // When p() is true the result is read without suspending; l() is checked before o(), so an error
  // is rethrown even if o() is also true.
  return if (task.p()) {
    when {
      task.l() != null -> throw task.l()!!
      task.o() -> throw CancellationException("Task $task was cancelled normally.")
      else -> {
        task.m()
      }
    }
  } else {
    suspendCancellableCoroutine { continuation ->
      task.c(u8.a_2.o) {
        when {
          it.l() != null -> continuation.resumeWithException(it.l()!!)
          // Cancelling the continuation rather than resuming it makes the awaiting caller see a
          // CancellationException.
          it.o() -> continuation.cancel()
          else -> continuation.resume(it.m())
        }
      }
    }
  }
}
