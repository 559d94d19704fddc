/*
 * Drives SpotAsyncListDiffer with a ListUpdateCallback that records each event as a string and a
 * ListChangeListener that counts dispatches. The test checks that the first list is inserted
 * without a diff, and that of two quick submissions only the newest reaches the callback.
 */
package app.conversation

import android.os.Looper
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpotAsyncListDifferTest {
    private val events = mutableListOf<String>()
    private var dispatched = 0
    private val differ = SpotAsyncListDiffer(
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "ins $position $count" }
            override fun onRemoved(position: Int, count: Int) { events += "rem $position $count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "mov $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "chg $position $count" }
        },
        AsyncDifferConfig.Builder(DefaultListDiffer()).setBackgroundThreadExecutor { it.run() }.build(),
        object : ListChangeListener {
            override fun onListDispatched() { dispatched++ }
        },
    )

    @Test
    fun theFirstListIsInsertedAtOnceAndOnlyTheLatestDiffIsCommitted() {
        differ.submitList(listOf("a", "b"))
        // Going from an empty list to two items is reported at once as one insert of two, before
        // any looper turn.
        assertEquals(listOf("ins 0 2"), events)

        differ.submitList(listOf("a", "b", "c"))
        differ.submitList(listOf("a"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a"), differ.currentList)
        // Going from ["a","b"] to ["a"] gives "rem 1 1", and the superseded ["a","b","c"] diff
        // left no event. The listener was called once in all.
        assertEquals(listOf("ins 0 2", "rem 1 1"), events)
        assertEquals(1, dispatched)
    }
}
