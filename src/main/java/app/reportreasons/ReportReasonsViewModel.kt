/*
 * Drives a screen where a user either reports a comment or appeals as a commenter, depending on
 * the report type in args. onInitResult fills the reasons list and reads counter and
 * minimum-length limits from config. onAction turns each UI event into a private handler, and the
 * handlers update the StateFlows the view observes. Handlers share the selected reason, the typed
 * text and the confirm-layout flag. Submit calls one of two use cases through launchUseCase;
 * success opens a thank-you popup and failure sets TryAgain and emits on retryUpdate. Most
 * handlers read args, so args must be set before onInitResult or onAction run.
 */
package app.reportreasons

import androidx.lifecycle.viewModelScope
import app.appeal.AppealComment
import reportreason.ReportReasonSubmitArguments
import conversation.ConversationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.crash.Breadcrumb
import app.crash.CrashReporter
import options.AppealOptionModel
import landaZo.core.sample.ui.ScreenDirection
import reportpopup.ReportPopupFragment
import app.realtime.BrandColorParser
import app.comment.repository.AuthorizationRepository
import landaZo.common.api.model.OWViewSourceType
import landaZo.core.data.remote.model.requests.ActionCommentRequest
import landaZo.core.domain.model.config.Reasons
import landaZo.core.presentation.flow.reportreasons.screens.popup.state.PopupViewState
import state.ReportSubmitState
import reportscreen.ReportScreenState
import app.commentthread.CommentThreadFragment
import app.usecase.ReportCommentWithReasonUseCase
import viewaction.ViewAction
import app.viewmodel2.BaseViewModel
import app.viewmodel2.InitArgs

/**
 * The class is its own view state and action listener, so listener and viewState both return this.
 */
internal class ReportReasonsViewModel(
    private val reportReasonsUseCase: ReportCommentWithReasonUseCase,
    private val postCommentAppealUseCase: AppealComment,
    authorizationRepository: AuthorizationRepository
) : BaseViewModel<ReportReasonSubmitArguments>(authorizationRepository),
    ReportViewState,
    ReportActionListener,
    ReportView {

    /**
     * Set only by updateReasonSelection, and always to an element of the list it stores in
     * reasonsListState, so selectedIndex can find it there; null until a reason matches.
     */
    var selectedReason: AppealOptionModel? = null
    override val listener: ReportActionListener = this
    override val viewState: ReportViewState = this
    override fun getEvents(): StateFlow<*> = viewEventsState

    /**
     * Exposed as footerText; markSubmitting sets it to true during validateSelection.
     */
    private val isSubmittingLiveData = MutableStateFlow(false)
    override val footerText: StateFlow<Boolean> = isSubmittingLiveData.asStateFlow()

    /**
     * The report type travels with each submit state so the view can render each mode its own way;
     * stays null until onInitResult sets SubmitDisabled.
     */
    private val submitButtonLiveData = MutableStateFlow<Pair<ReportScreenState, ReportSubmitState>?>(null)
    override val submitButtonState: StateFlow<Pair<ReportScreenState, ReportSubmitState>?> = submitButtonLiveData.asStateFlow()

    private val reasonsListState = MutableStateFlow(emptyList<AppealOptionModel>())
    override val reportReasons: StateFlow<List<AppealOptionModel>> = reasonsListState.asStateFlow()

    /**
     * With no replay, tryEmit drops the value when nobody collects; the one-slot buffer lets a
     * single emission wait for a slow collector instead of failing.
     */
    private val _retryUpdate = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val retryUpdate: SharedFlow<Unit> = _retryUpdate.asSharedFlow()

    /**
     * The user's typed text, exposed as errorText; null until the first TextChanged, and the
     * handlers treat null as empty.
     */
    private val commentTextLiveData = MutableStateFlow<String?>(null)
    override val errorText: StateFlow<String?> = commentTextLiveData.asStateFlow()

    private val _commenterLiveData = MutableStateFlow<Pair<ReportScreenState, Int?>?>(null)
    override val headerText: StateFlow<Pair<ReportScreenState, Int?>?> = _commenterLiveData.asStateFlow()

    private val isConfirmLayoutVisibleLiveData = MutableStateFlow(false)
    override val isConfirmLayoutVisible: StateFlow<Boolean> = isConfirmLayoutVisibleLiveData.asStateFlow()

    private var enableCharacterCounterLiveData = MutableStateFlow(true)
    private val enableCharacterCounter: StateFlow<Boolean> = enableCharacterCounterLiveData.asStateFlow()

    /**
     * The defaults 280 and 10 hold only until onInitResult overwrites them from config.
     */
    private var characterCounterMaxLengthLiveData = MutableStateFlow(280)
    override val characterCounterMaxLength: StateFlow<Int> = characterCounterMaxLengthLiveData.asStateFlow()

    private val errorChangedLiveData = MutableStateFlow<ReportError?>(null)
    override val subtitleLabel: StateFlow<ReportError?> = errorChangedLiveData.asStateFlow()

    private var minTextLengthState = MutableStateFlow(10)
    val minTextLength: StateFlow<Int> = minTextLengthState.asStateFlow()

    // The counter is shown only while it is enabled and the confirm layout is visible
    override val isCharacterCounterVisible: StateFlow<Boolean> = combine(
        enableCharacterCounterLiveData,
        isConfirmLayoutVisibleLiveData
    ) { counterEnabled, confirmVisible -> counterEnabled && confirmVisible }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Gives -1 when no reason is selected or the selection is not in the current list.
     */
    override val selectedIndex: Int
        get() = reportReasons.value.indexOf(selectedReason)

    /**
     * Reads the community-guidelines flag and falls back to false when conversationConfig or the
     * flag is null.
     */
    override val isSubmitEnabled: Boolean
        get() = getConfig().conversationConfig?.communityGuidelinesEnabled ?: false

    override val screenTitle: String?
        get() {
            // Null when config, HTML or a matching anchor is missing.
            return getConfig().conversationConfig?.communityGuidelinesTitle?.html?.let { extractLink(it) }
        }

    companion object {

        // Returns the href of the first anchor tag in the given HTML
        private fun extractLink(url: String): String? {
            // The pattern needs href right after "<a" and whitespace, and the lazy group stops at
            // the first quote: `<a href="x">y</a>` gives "x", while `<a class="c" href="x">` gives
            // null.
            val pattern = """<a\s+href="(.*?)"""".toRegex()
            val matcher = pattern.find(url)
            return matcher?.groupValues?.getOrNull(1)
        }
    }

    /**
     * The first back press only closes the confirm layout; a later one goes on to onCancel.
     */
    private fun handleBackPressed() {
        if (isConfirmLayoutVisible.value == true) {
            disableConfirmLayout()
        } else {
            onCancel()
        }
    }

    private fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * With no typed text it leaves at once through onSubmitClicked; otherwise the CANCEL popup
     * opens, and it carries the current text as textInput.
     */
    private fun onCancel() {
        if (commentTextLiveData.value.isNullOrEmpty()) {
            onSubmitClicked()
        } else {
            showPopup(PopupViewState.CANCEL)
        }
    }

    private fun onShowConfirmationClicked() {
        enableConfirmLayout()
    }

    /**
     * Only switches the button to TryAgain; nothing is resubmitted here.
     */
    private fun onRetryClicked() {
        updateSubmitState(ReportSubmitState.TryAgain)
    }

    private fun onCommentTextChanged(text: String) {
        commentTextLiveData.value = text
        updateSubmitButtonState()
    }

    /**
     * validateSelection sets a submit state, then updateSubmitButtonState overwrites it with its
     * own rule, so the second decision is the one that stands.
     */
    private fun onReasonSelected(reportOption: AppealOptionModel) {
        validateSelection(reportOption)
        updateSubmitButtonState()

        val selectedOption = this.selectedReason

        // Example: a mandatory reason with 4 typed characters and minimum 10 gives SubmitDisabled
        // and also opens the confirm layout.
        if (selectedOption?.mandatory == true) {
            enableConfirmLayout()
        }
    }

    private fun onErrorChanged(event: ReportAction.ErrorChanged) {
        val errorText = event.error
        // tryEmit on a MutableStateFlow never fails; it just sets the value.
        errorChangedLiveData.tryEmit(errorText)
    }

    private fun onSubmit() {
        // Loading is set first; for a report type other than the two handled, the state stays
        // Loading.
        updateSubmitState(ReportSubmitState.Loading)
        when (args.reportType) {
            ReportScreenState.CommentReport -> submitCommentReport(args)
            ReportScreenState.CommenterAppeal -> submitAppeal()
            else -> {}
        }
    }

    private fun submitAppeal() {
        // Missing text or reason become empty strings rather than blocking the call.
        val params = AppealComment.InParams(
            postId = args.postId,
            message = commentTextLiveData.value ?: "",
            messageId = args.commentId,
            reason = selectedReason?.reasonType?.value() ?: ""
        )
        // Success disables submit and shows the thank-you popup; failure sets TryAgain and signals
        // retryUpdate.
        launchUseCase({ postCommentAppealUseCase.execute(params) }, onSuccess = {
            updateSubmitState(ReportSubmitState.SubmitDisabled)
            showPopup(PopupViewState.THANK_YOU)
        }, onError = { _, _ ->
            updateSubmitState(ReportSubmitState.TryAgain)
            retryEmit()
        })
    }

    private fun submitCommentReport(data: ReportReasonSubmitArguments) {
        launchUseCase({ reportReasonsUseCase.execute(buildReportParams(data)) },
            onSuccess = {
                showPopup(PopupViewState.THANK_YOU)
                updateSubmitState(ReportSubmitState.SubmitDisabled)
            },
            onError = { _, _ ->
                retryEmit()
                updateSubmitState(ReportSubmitState.TryAgain)
            })
    }

    /**
     * parentId falls back to empty, and isAdmin is true only when a user is loaded and is an
     * admin.
     */
    private fun buildReportParams(data: ReportReasonSubmitArguments) = ReportCommentWithReasonUseCase.InParams(
        postId = data.postId,
        messageId = data.commentId,
        parentId = data.parentId.orEmpty(),
        reportMetadata = ActionCommentRequest.ReportMetadata(commentTextLiveData.value.orEmpty()),
        reasons = ActionCommentRequest.Reasons(
            resourceProvider.getString2(selectedReason?.reasonType?.descriptionMapper() ?: 0),
            selectedReason?.reasonType?.value().orEmpty()),
        isThread = data.isThread,
        isAdmin = getUserLiveData().value?.isAdmin == true)

    private fun updateSubmitState(newState: ReportSubmitState) {
        // Reads args.reportType, so it is valid only after args are set.
        submitButtonLiveData.value = Pair(args.reportType, newState)
    }

    private fun markSubmitting(): Boolean = isSubmittingLiveData.tryEmit(true)

    /**
     * Building a new list of copied options leaves the previously emitted list and its objects
     * untouched. Matching is by reasonType.value(), so if several options share a value all are
     * marked and the last one becomes selectedReason.
     */
    private fun updateReasonSelection(selectedOption: AppealOptionModel) {
        val copiedList = reasonsListState.value.map { it.copy() }.toMutableList()

        copiedList.forEach { option ->
            if (option.reasonType.value() == selectedOption.reasonType.value()) {
                option.isSelected = true
                this.selectedReason = option
            } else {
                option.isSelected = false
            }
        }

        reasonsListState.value = copiedList
    }

    private fun updateSubmitButtonState() {
        val characterCount = commentTextLiveData.value.orEmpty().length

        // Example with minimum 10: a non-mandatory reason enables submit at any length; a
        // mandatory reason needs at least 10 characters; with no reason selected, null == false is
        // false, so only the length decides.
        val isSubmitEnabled = selectedReason?.mandatory == false || characterCount >= minTextLengthState.value

        if (isSubmitEnabled) {
            updateSubmitState(ReportSubmitState.SubmitEnabled)
        } else {
            updateSubmitState(ReportSubmitState.SubmitDisabled)
        }
    }

    private fun retryEmit(): Boolean = _retryUpdate.tryEmit(Unit)

    /**
     * An empty list when config has no shared report-reasons options.
     */
    private fun retrieveReasons(): List<Reasons> = getConfig().shared?.reportReasonsOptions?.reasons
        ?: emptyList()

    private fun loadReasonsList() {
        // Runs on Dispatchers.IO, and the reasons StateFlow can be written from that thread; until
        // it finishes the list stays empty.
        viewModelScope.launch(Dispatchers.IO) {
            when (args.reportType) {
                ReportScreenState.CommentReport -> {
                    reasonsListState.value = retrieveReasons().map { reason ->
                        AppealOptionModel(
                            reasonType = reason.reportType,
                            mandatory = reason.requiredAdditionalInfo)
                    }
                }
                ReportScreenState.CommenterAppeal -> {
                    // Appeals use the options passed in args; any other report type leaves the
                    // list empty.
                    reasonsListState.value = args.appealOptions
                        ?: emptyList()
                }
                else -> Unit
            }
        }
    }

    /**
     * ReasonChecked calls this directly, with no later updateSubmitButtonState, so here its
     * mandatory-and-short rule is final.
     */
    private fun validateSelection(option: AppealOptionModel) {
        updateReasonSelection(option)
        markSubmitting()
        val textLength = commentTextLiveData.value?.length ?: 0

        if (option.mandatory && textLength < minTextLengthState.value) {
            updateSubmitState(ReportSubmitState.SubmitDisabled)
        } else {
            updateSubmitState(ReportSubmitState.SubmitEnabled)
        }
    }

    override fun onInitResult(initializationArgs: InitArgs) {
        loadCommenterInfo()
        // loadReasonsList only launches a coroutine, so the list may still be empty when the
        // following lines run.
        loadReasonsList()
        updateSubmitState(ReportSubmitState.SubmitDisabled)
        // The counter stays enabled unless config explicitly sets the flag to false; null keeps it
        // on.
        enableCharacterCounterLiveData.value = !(getConfig().mobileSdk?.shouldShowReportReasonsCounter == false)
        characterCounterMaxLengthLiveData.value = getConfig().mobileSdk?.reportReasonsCounterMaxLength
            ?: 280
        // The minimum is raised to at least 1: a config value of 0 becomes 1, and a missing value
        // becomes 10.
        minTextLengthState.value = getConfig().shared?.reportReasonsMinimumAdditionalTextLength?.coerceAtLeast(1) ?: 10
    }

    private fun loadCommenterInfo() {
        // The header gets the report type and the brand colour from config, which may be null.
        _commenterLiveData.value = Pair(args.reportType, BrandColorParser.getBrandColorInt(getConfig()))
    }

    private fun showPopup(viewtag: PopupViewState) {
        // The popup gets the current text, so a CANCEL or thank-you popup can see what was typed.
        val action = ScreenDirection.ReportReasonPopup(ReportPopupFragment.Arguments(
            postId = args.postId,
            conversationOptions = args.conversationOptions,
            popupView = viewtag,
            reportScreenState = args.reportType,
            textInput = commentTextLiveData.value,
            isThread = args.isThread
        ))
        navigate(action)
    }

    private fun enableConfirmLayout() {
        isConfirmLayoutVisibleLiveData.tryEmit(true)
    }

    private fun disableConfirmLayout() {
        isConfirmLayoutVisibleLiveData.tryEmit(false)
    }

    private fun onSubmitClicked() {
        // An open confirm layout is closed first; otherwise an independent comment report closes
        // through a view action, a thread goes to CommentThreadFragment, and anything else goes to
        // ConversationFragment.
        if (isConfirmLayoutVisibleLiveData.value == true) {
            disableConfirmLayout()
        } else {
            if (args.conversationOptions.viewableMode.isIndependent() && args.reportType == ReportScreenState.CommentReport) {
                sendViewAction(ViewAction.Close, OWViewSourceType.ReportReason)
            } else if (args.isThread) {
                navigateToFragment(CommentThreadFragment::class.java)
            } else {
                navigateToFragment(ConversationFragment::class.java)
            }
        }
    }

    override fun onAction(uiEvent: ReportAction) {
        // Each UI event is logged as a crash breadcrumb before it is handled.
        CrashReporter.INSTANCE.recordBreadcrumb(
            Breadcrumb.UiEventBreadcrumb(
                ReportReasonsViewModel::class.simpleName,
                uiEvent.toString()
            )
        )
        when (uiEvent) {
            ReportAction.BackPressed -> onBackPressed()
            ReportAction.CancelClicked -> onCancel()
            ReportAction.ConfirmationRequested -> onShowConfirmationClicked()
            ReportAction.RetryClicked -> onRetryClicked()
            is ReportAction.TextChanged -> onCommentTextChanged(uiEvent.text)
            is ReportAction.ReasonSelected -> onReasonSelected(uiEvent.option)
            is ReportAction.ErrorChanged -> onErrorChanged(uiEvent)
            ReportAction.Submit -> onSubmit()
            is ReportAction.ReasonChecked -> validateSelection(uiEvent.option)
        }
    }

}
