package landaZo.core.view.socialreviews

/** The social reviews summary view model's inputs: the post it shows, and the view's events. */
interface HostOwnerBinding {
    fun bindArgs(args: SocialReviewsSummaryView.Arguments)

    fun onUiEvent(uiEvent: UiEvent)
}
