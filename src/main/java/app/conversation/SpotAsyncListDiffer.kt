package app.conversation

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.Collections
import java.util.concurrent.Executor

class SpotAsyncListDiffer(
    private val listUpdateCallback: ListUpdateCallback,
    val config: AsyncDifferConfig<Any?>,
    private val onDispatchCallback: ListChangeListener
) {

    /** Incremented on every submission; a finished diff is only applied if it is still the latest. */
    private var maxScheduleGeneration = 0

    private val mainThreadExecutor = MainThreadExecutor()

    /**
     * Non-null, unmodifiable version of currentList. Collections.emptyList until a set of data is
     * set.
     *
     *
     * Note that while the list itself is unmodifiable, particular items held by the list are
     * not thread-safe, and care should be taken when reading / writing to these items.
     */
    private var readOnlyList = emptyList<Any?>()

    /** The last submitted list, or null if none is set.  */
    private var submittedList: List<Any?>? = null

    // Diff results are posted back through this executor, which runs on the main thread
    private val backgroundExecutor: Executor = mainThreadExecutor

    /**
     * Convenience for
     * `AsyncListDiffer(new AdapterListUpdateCallback(adapter),
     * new AsyncDifferConfig.Builder<T>(diffCallback).build());`
     *
     * @param adapter       Adapter that will receive update signals.
     * @param diffCallback  DiffUtil.ItemCallback for calculating difference between two items.
     */
    constructor(
        adapter: RecyclerView.Adapter<*>,
        diffCallback: DiffUtil.ItemCallback<Any?>,
        onDispatchCallback: ListChangeListener
    ) : this(
        listUpdateCallback = AdapterListUpdateCallback(adapter),
        config = AsyncDifferConfig.Builder(diffCallback).build(),
        onDispatchCallback = onDispatchCallback
    )

    /**
     * Get the current List - any diffing to present this list has already been computed and
     * dispatched via the UpdateCallback.
     */
    val currentList: List<Any?>
        get() = readOnlyList

    /**
     * Pass a new List to the AsyncListDiffer. If a List is already present, a diff will be
     * computed asynchronously and dispatched on the main thread.
     *
     *
     * For convenience, null is allowed to represent an empty list.
     *
     * @param newList The new List.
     */
    fun submitList(
        newList: List<Any?>?,
        trackLast: Boolean = false,
        forceImmediate: Boolean = false
    ) {
        val currentIncrement = ++maxScheduleGeneration
        val previousList = submittedList
        if (newList === previousList) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            return
        }

        // incrementing generation means any currently-running diffs are discarded when they finish
        if (newList == null) {
            // previousList cannot be null here, because two nulls already returned at the identity
            // check above.
            val countRemoved: Int = previousList!!.size
            submittedList = null
            readOnlyList = emptyList()
            listUpdateCallback.onRemoved(0, countRemoved)
            return
        }
        // The first list is applied synchronously with no diff, reporting positions 0 until
        // newList.size through onInserted().
        if (previousList == null) {
            submittedList = newList
            readOnlyList = Collections.unmodifiableList(newList)
            listUpdateCallback.onInserted(0, newList.size)
            return
        }

        // forceImmediate skips diffing and applies the list on the calling thread, reporting
        // newList.size positions from 0 through onChanged().
        if (forceImmediate) {
            submittedList = newList
            readOnlyList = Collections.unmodifiableList(newList)
            listUpdateCallback.onChanged(0, newList.size, null)
            return
        }

        val oldList = previousList
        // The old last item is captured now, before the diff starts, so it belongs to the list
        // being replaced.
        val previousLast = previousList.lastOrNull()
        config.backgroundThreadExecutor.execute(Runnable {
            diffInBackground(
                oldList,
                newList,
                trackLast,
                previousLast,
                currentIncrement
            )
        })
    }

    /**
     * Nothing is applied on this thread; the result is only handed to backgroundExecutor for
     * commitIfCurrent.
     */
    private fun diffInBackground(
        oldList: List<Any?>?,
        newList: List<Any?>,
        trackLast: Boolean,
        previousLast: Any?,
        currentIncrement: Int
    ) {
        val result = DiffUtil.calculateDiff(
            ListDiffCallback(
                this,
                oldList,
                newList,
                trackLast,
                previousLast
            )
        )
        backgroundExecutor.execute(
            Runnable {
                commitIfCurrent(
                    currentIncrement,
                    newList,
                    result
                )
            }
        )
    }

    private fun commitIfCurrent(
        currentIncrement: Int,
        newList: List<Any?>,
        result: DiffUtil.DiffResult
    ) {
        // A later submitList call, even an identical or null one, bumps the generation and makes
        // this result stale.
        if (maxScheduleGeneration == currentIncrement) {
            commitList(newList, result)
        }
    }

    private fun commitList(newList: List<Any?>, result: DiffUtil.DiffResult) {
        // State is replaced before dispatching, so currentList already returns newList while the
        // updates and onListDispatched run.
        submittedList = newList
        readOnlyList = Collections.unmodifiableList(newList)
        result.dispatchUpdatesTo(listUpdateCallback)
        // onListDispatched is only called after a background diff; the synchronous paths in
        // submitList never call it.
        onDispatchCallback.onListDispatched()
    }

    private class ListDiffCallback(
        private val outer: SpotAsyncListDiffer,
        private val oldList: List<Any?>?,
        private val newList: List<Any?>,
        private val trackLast: Boolean,
        private val previousLast: Any?
    ) : DiffUtil.Callback() {
        /**
         * oldList is never null here, since submitList only diffs when a previous list exists.
         */
        override fun getOldListSize(): Int = oldList!!.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.get(oldItemPosition)
            val newItem = newList[newItemPosition]
            return if (trackLast && newItem == previousLast) {
                // When tracking the last item, the previously last item is never reported as the same item
                false
            } else if (oldItem != null && newItem != null) {
                outer.config.diffCallback
                    .areItemsTheSame(oldItem, newItem)
            } else if (oldItem == null && newItem == null) {
                // A null paired with a non-null item throws here, whereas areContentsTheSame() returns false for
                // the same pair.
                true
            } else throw AssertionError()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.get(oldItemPosition)
            val newItem = newList[newItemPosition]
            return if (oldItem != null && newItem != null) {
                outer.config.diffCallback
                    .areContentsTheSame(oldItem, newItem)
            } else {
                oldItem == null && newItem == null
            }
        }

        /**
         * Like areItemsTheSame(), a null on either side throws instead of returning a payload.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList?.get(oldItemPosition)
            val newItem = newList[newItemPosition]
            return if (oldItem != null && newItem != null) {
                outer.config.diffCallback
                    .getChangePayload(oldItem, newItem)
            } else throw AssertionError()
        }
    }

    private class MainThreadExecutor : Executor {
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable?) {
            // A null command is dropped instead of being posted.
            mainHandler.post(command ?: return)
        }
    }
}
