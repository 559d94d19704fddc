/*
 * Shows a formatted online users count: the layout is inflated at construction, and setViewModel
 * starts a main-thread collector on the view model's count flow that writes each value into the
 * text view. Each new collector replaces the earlier ones, and detaching cancels them while the
 * scope stays reusable.
 */
package landaZo.core.view.onlineusersviewingcounter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.OnlineViewingUsersCounterBinding
import formatting.CountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import viewmodel.OnlineViewingUsersViewModel

internal class OnlineViewingUsersCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Uses the main dispatcher because the collector updates the text view directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val jobs = ArrayList<Job>()
    private lateinit var binding: OnlineViewingUsersCounterBinding
    private lateinit var viewModel: OnlineViewingUsersViewModel
    private val countFormatter = CountFormatter(context)

    /**
     * Calling this again swaps the model and restarts collection against it.
     */
    fun setViewModel(viewModel: OnlineViewingUsersViewModel) {
        this.viewModel = viewModel
        observeUsers()
    }

    // Cancels earlier collectors and shows every new online users count.
    private fun observeUsers() {
        jobs.forEach { it.cancel() }
        jobs.add(
            scope.launch {
                // The collector runs until it is cancelled; if the flow completes, the job simply
                // ends.
                viewModel.outputs().getOnlineUsersCountFlow().collect { count ->
                    binding.countTextView.text = countFormatter.format(count)
                }
            }
        )
    }

    /**
     * Attaches the inflated root to this layout, so binding is set before setViewModel can start a
     * collector that reads it.
     */
    init {
        binding = OnlineViewingUsersCounterBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jobs.forEach { it.cancel() }
        // Cancels the scope's children but keeps the scope usable, so a later setViewModel call
        // starts a new collector.
        scope.coroutineContext.cancelChildren()
    }
}
