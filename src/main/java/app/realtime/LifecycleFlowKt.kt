/*
 * Fragment helpers that collect flows only while the view lifecycle is at least STARTED,
 * cancelling on stop and recollecting on each restart until the view is destroyed.
 */
package app.realtime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

fun <T1, T2, R> Fragment.collectCombinedFlows(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R,
    collect: (suspend (R) -> Unit),
) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // combine waits until both flows have emitted once, then recomputes on either change;
            // collectLatest cancels an unfinished collect when a newer value arrives.
            combine(
                flow1,
                flow2,
                transform,
            ).collectLatest(collect)
        }
    }
}

fun <T> Fragment.collectFlow(
    flow: Flow<T>,
    collect: (suspend (T) -> Unit),
) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}
