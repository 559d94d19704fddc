package landaZo.core.view.filtertabs

/**
 * Input side of the filter tabs view model: its arguments and the events sent to it.
 */
internal interface FilterTabsHandler {
    fun setArguments(args: FilterTabsView.Arguments)

    fun onUiEvent(uiEvent: ConversationUiEvent)
}
