package landaZo.core.view.filtertabs

/**
 * Input side of the filter tabs view model: its arguments and the events sent to it.
 */
interface FilterTabsPresenter {
    fun setArguments(args: FilterTabsView.Arguments)

    fun onUiEvent(uiEvent: ConversationUiEvent)
}
