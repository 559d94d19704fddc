package reportpopup

import app.comment.repository.AuthorizationRepository
import app.commentthread.CommentThreadFragment
import app.realtime.BrandColorParser
import app.reportreasons.ReportReasonsFragment
import app.viewmodel2.BaseViewModel
import app.viewmodel2.InitArgs
import conversation.ConversationFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import landaZo.common.api.model.OWViewSourceType
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import reportscreen.ReportScreenState
import viewaction.ViewAction

/**
 * View model of the report popup. In the CANCEL state it asks whether to drop the report being
 * written; in the THANK_YOU state it confirms a sent report.
 */
class ReportPopupViewModelFactory(
    authorizationRepository: AuthorizationRepository
) : BaseViewModel<ReportPopupFragment.Arguments>(authorizationRepository),
    ReportPopupScreenFragmentViewModel,
    ReportPopupScreenFragmentViewModel.Inputs,
    ReportPopupScreenFragmentViewModel.Outputs {

    override val inputs: ReportPopupScreenFragmentViewModel.Inputs = this
    override val outputs: ReportPopupScreenFragmentViewModel.Outputs = this

    private val popupState = MutableStateFlow<PopupViewState?>(null)
    override val popupViewState: StateFlow<PopupViewState?> = popupState.asStateFlow()

    private val brandColor = MutableStateFlow<Int?>(null)
    override val buttonColor: Flow<Int?> = brandColor.asStateFlow()

    override fun onInitResult(initializationArgs: InitArgs) {
        popupState.value = args.popupView
        brandColor.value = BrandColorParser.getBrandColorInt(getConfig())
    }

    override fun onEvent(event: ReportPopupEvent) {
        when (event) {
            // Back to the report being written.
            ReportPopupEvent.ContinueClick,
            ReportPopupEvent.BackPressed -> navigateToFragment(ReportReasonsFragment::class.java)

            // The report is dropped, or it was sent: the report screen closes.
            ReportPopupEvent.CancelClick,
            ReportPopupEvent.GotItClick -> leaveReport()

            ReportPopupEvent.CloseClick -> if (popupState.value == PopupViewState.THANK_YOU) {
                leaveReport()
            } else {
                navigateToFragment(ReportReasonsFragment::class.java)
            }
        }
    }

    private fun leaveReport() {
        // As on the report screen: in independent mode a comment report has no screen to return
        // to, so the view is closed through a view action.
        if (args.conversationOptions.viewableMode.isIndependent() && args.reportScreenState == ReportScreenState.CommentReport) {
            sendViewAction(ViewAction.Close, OWViewSourceType.ReportReason)
        } else if (args.isThread) {
            navigateToFragment(CommentThreadFragment::class.java)
        } else {
            navigateToFragment(ConversationFragment::class.java)
        }
    }
}
