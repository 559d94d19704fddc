/*
 * Routes navigation actions to the most recently added container tag through a shared flow of
 * tagged events.
 */
package landaZo.core.presentation.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Stack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import landaZo.core.sample.ui.NavigationAction

class NavigationViewModel : ViewModel() {
    private val eventChannel = MutableSharedFlow<NavigationModel>()
    val events = eventChannel.asSharedFlow()

    /**
     * Stack.remove drops the first matching tag, so containers may leave in any order.
     */
    private val containerTags = Stack<String>()

    fun removeContainerTag(containerTag: String) {
        containerTags.remove(containerTag)
    }

    fun addContainerTag(containerTag: String) {
        containerTags.push(containerTag)
    }

    fun sendEvent(event: NavigationAction) {
        viewModelScope.launch {
            // The top tag is read when the coroutine runs. With no tags the event is dropped, and
            // with no collectors the shared flow, which has no replay, discards it as well.
            if (!containerTags.empty()) {
                val tag = containerTags.peek()

                eventChannel.emit(
                    NavigationModel(tag, event),
                )
            }
        }
    }

    data class NavigationModel(val tag: String, val event: NavigationAction)
}
