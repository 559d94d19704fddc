/*
 * Decides whether the signed-in user may appeal a comment, and turns UI events into navigation.
 * onInitResult copies the comment id and status from the arguments and publishes the status. It
 * then starts two independent loads: one fills the community guidelines URL and the other walks a
 * chain of checks that ends in an AppealState. Status and appeal state are exposed as flows
 * combined with loadingState, so collectors get nothing until both sides have emitted. The fields
 * filled by the loads are read later, when the guidelines or the appeal form are opened.
 */
package app.seltetor

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import app.appeal.CheckEligibleToAppeal
import app.appeal.GetAppealOptions
import app.auth.AuthorizationUseCase
import app.auth.LoginUseCase
import app.comment.repository.AuthorizationRepository
import landaZo.core.domain.model.Comment
import result.ApiResult
import result.getOrNull
import app.appeal.AppealUiEvent
import app.appeal.AppealState
import app.config.usecase.GetConfigUseCase
import app.crash.Breadcrumb
import app.crash.CrashReporter
import logging.LogTag
import logging.OwLogger
import app.realtime.extractHref
import options.AppealOptionModel
import reportscreen.ReportScreenState
import reportreason.ReportReasonSubmitArguments
import app.usecase.GetCommentUseCase
import app.viewmodel2.BaseViewModel
import app.viewmodel2.InitArgs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import landaZo.common.internal.model.LoginStatus
import landaZo.core.domain.appenum.CommentStatus
import landaZo.core.domain.model.getCommunityGuidelinesHtmlString
import landaZo.core.sample.ui.ScreenDirection

class AppealViewModel(
    private val isEligibleToAppealUseCase: CheckEligibleToAppeal,
    private val getCommentLocallyUseCase: GetCommentUseCase,
    private val getAppealOptionsUseCase: GetAppealOptions,
    private val getAuthStateUseCase: AuthorizationUseCase,
    authorizationRepository: AuthorizationRepository
) : BaseViewModel<SelteTorFragment.Arguments>(authorizationRepository), ConversationComponent, AuthorizationListener,
    SampleComponent {

    /**
     * Assigned only when a config load succeeds and carries a guidelines title, and set to an
     * empty string when no href is extracted. Readers must check isInitialized first.
     */
    private lateinit var communityGuidelinesUrl: String
    private lateinit var commentStatus: CommentStatus
    /**
     * Set in onInitResult and read unchecked by openAppealForm, so that event must not arrive
     * before initialization.
     */
    private lateinit var commentId: String
    /**
     * Stays empty unless loadAppealData gets a successful, non-empty options list. Otherwise the
     * appeal form receives an empty list.
     */
    private var appealOptions: List<AppealOptionModel> = listOf()

    override fun getAuthorizationListener(): AuthorizationListener = this
    override fun getComponent(): ConversationComponent = this
    override fun getEvents(): StateFlow<*> = viewEventsState

    /**
     * Holds Unknown until onInitResult publishes the status from the arguments.
     */
    private val commentStatusState = MutableStateFlow(CommentStatus.Unknown)
    private val appealStateState: MutableStateFlow<AppealState> =
        MutableStateFlow(AppealState.None)

    /**
     * Each pair carries the InitArgs first, then the value, and re-emits whenever either source
     * changes.
     */
    private val commentStatusFlow = commentStatusState.asStateFlow().combine(
        loadingState.asFlow()
    ) { a: CommentStatus, b: InitArgs ->
        b to a
    }

    private val appealStateFlow = appealStateState.asStateFlow().combine(
        loadingState.asFlow()
    ) { a: AppealState, b: InitArgs ->
        b to a
    }

    override fun getUpdatesFlow(): Flow<Pair<InitArgs, CommentStatus>> = commentStatusFlow
    override fun getCommentsFlow(): Flow<Pair<InitArgs, AppealState>> = appealStateFlow

    private fun openCommunityGuidelines() {
        // Returns without feedback if the config never supplied a URL or the extracted href was
        // missing.
        if (!::communityGuidelinesUrl.isInitialized || communityGuidelinesUrl.isEmpty()) {
            return
        }
        navigate(
            ScreenDirection.CommunityGuidelines(
                WebViewFragment.Arguments(
                    getPostId(),
                    getConversationOptions(),
                    communityGuidelinesUrl
                )
            )
        )
    }

    /**
     * A failed config call, a missing conversationConfig or a null flag all count as not eligible,
     * because of the == true comparison.
     */
    private suspend fun isEligibleToAppeal(): Boolean {
        val config = getConfigUseCase.execute(GetConfigUseCase.InParams(getPostId())).getOrNull()
        return config?.conversationConfig?.isAppealEnabled == true
    }

    /**
     * The checks run in a fixed order and the first match wins. For example, a locally stored
     * comment with status Reject yields None even if it was already appealed. A missing local
     * comment passes both local checks, and the remote calls then decide.
     */
    private fun loadAppealData(postId: String, commentId: String) {
        viewModelScope.launch {
            updateAppealState(AppealState.Loading)
            val isEligibleToAppealFeature = isEligibleToAppeal()
            if (!isEligibleToAppealFeature) {
                updateAppealState(AppealState.None)
                return@launch
            }
            // Only an explicit LOGOUT stops the flow; a failed auth lookup gives null and
            // continues.
            val authState = getAuthStateUseCase.execute().getOrNull()
            if (authState == LoginStatus.LOGOUT) {
                updateAppealState(AppealState.None)
                return@launch
            }
            val localComment =
                getCommentLocallyUseCase.execute(
                    GetCommentUseCase.GetCommentParams(
                        postId,
                        commentId
                    )
                ).getOrNull() as Comment?
            if (localComment?.status == CommentStatus.Reject) {
                updateAppealState(AppealState.None)
                return@launch
            }
            if (localComment?.hasAppealed() == true) {
                updateAppealState(AppealState.AlreadyAppealed)
                return@launch
            }

            // The two remote calls run one after the other. Only whether each returned Success is
            // used, not the eligibility value itself.
            val eligibleToAppealResult = isEligibleToAppealUseCase.execute(
                CheckEligibleToAppeal.InParams(
                    postId = postId,
                    commentId = commentId
                )
            )
            val appealOptions = getAppealOptionsUseCase.execute(GetAppealOptions.InParams(postId))

            // If either call fails, the state becomes InternetError. If both succeed but no
            // options come back, the state becomes None.
            if (eligibleToAppealResult is ApiResult.Success && appealOptions is ApiResult.Success) {
                val appealOptionsList = appealOptions.getOrNull()
                if (!appealOptionsList.isNullOrEmpty()) {
                    // The qualified this writes the field, which the local val of the same name
                    // would otherwise shadow.
                    this@AppealViewModel.appealOptions = appealOptionsList
                    updateAppealState(AppealState.Available)
                } else {
                    updateAppealState(AppealState.None)
                }
            } else {
                updateAppealState(AppealState.InternetError)
            }
        }
    }

    /**
     * On error the URL is only logged, so it stays uninitialized and opening the guidelines does
     * nothing.
     */
    private fun loadConversationConfig(configUseCase: GetConfigUseCase) {
        launchUseCase(
            { configUseCase.execute(GetConfigUseCase.InParams(getPostId())) },
            onSuccess = {
                it.conversationConfig?.communityGuidelinesTitle?.let { guidelines ->
                    communityGuidelinesUrl = guidelines.getCommunityGuidelinesHtmlString().extractHref() ?: ""
                }
            },
            onError = { e, _ ->
                OwLogger.error(LogTag.GUIDELINES, "Community guidelines url not found. Error: $e")
            }
        )
    }

    /**
     * Opens the report screen in CommenterAppeal mode for this comment, with the options captured
     * by the last successful load.
     */
    private fun openAppealForm() {
        navigate(
            ScreenDirection.ReportReasonSubmit(
                ReportReasonSubmitArguments(
                    getPostId(),
                    getConversationOptions(),
                    ReportScreenState.CommenterAppeal,
                    commentId,
                    null,
                    false,
                    appealOptions
                )
            )
        )
    }
    private fun openLoginScreen() {
        launchUseCase({
            startLoginUIFlowUseCase.execute(LoginUseCase.LoginParams(applicationContext, getPostId(), getConfig()))
        })
    }

    private fun updateAppealState(appealState: AppealState) {
        appealStateState.value = appealState
    }
    ///// @override FUN /////

    override fun onInitResult(initializationArgs: InitArgs) {
        // These fields must be set before the two loads below, because loadAppealData uses
        // commentId.
        commentStatus = args.commentStatus
        commentId = args.commentId
        // Publishing here lets commentStatusFlow emit its first real status.
        commentStatusState.value = commentStatus
        loadConversationConfig(getConfigUseCase)
        // Runs alongside the config load above without waiting for it. isEligibleToAppeal requests
        // the config again on its own.
        loadAppealData(getPostId(), commentId)
    }

    override fun onResult(uiEvent: AppealUiEvent) {
        val clazz = AppealViewModel::class.simpleName
        val message = uiEvent
        // A breadcrumb naming this class and the event is recorded before any event is handled.
        CrashReporter.INSTANCE.recordBreadcrumb(Breadcrumb.UiEventBreadcrumb(clazz, message.toString()))
        // Each AppealUiEvent maps to exactly one navigation action; CLOSE goes back.
        when (uiEvent) {
            AppealUiEvent.LOGIN -> {
                openLoginScreen()
            }

            AppealUiEvent.OPEN_COMMUNITY_GUIDELINES -> {
                openCommunityGuidelines()
            }

            AppealUiEvent.CHOOSE_APPEAL_REASON -> {
                openAppealForm()
            }

            AppealUiEvent.CLOSE -> {
                back()
            }
        }
    }
    ///// @override FUN /////
}
