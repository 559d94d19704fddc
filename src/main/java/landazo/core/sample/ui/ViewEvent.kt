package landaZo.core.sample.ui

/** Events a view model sends to its BaseFragment. */
sealed class ViewEvent {
    class Navigate(private val action: NavigationAction) : ViewEvent() {
        fun action(): NavigationAction = action
    }
}
