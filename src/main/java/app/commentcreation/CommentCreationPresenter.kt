/*
 * Drives the comment creation screen. It extends CommentPresenter with the shared use cases and
 * acts as its own input view and dependencies object. Config updates are mapped through a
 * MediatorLiveData into a ConfigDataModel, which is exposed both as untyped and as typed LiveData.
 * UI events reach onAction, which records a crash breadcrumb and then routes each event to a
 * helper or to a superclass handler. The send button's enabled flag is recomputed in showError
 * from the message text, the input state, the reply target, edit mode and the article state.
 */
package app.commentcreation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.comment.ui.CommentCreationArguments
import app.comment.ui.CommentPresenter
import app.comment.ui.CommentViewEvent
import app.crash.Breadcrumb
import app.crash.CrashReporter
import kotlinx.coroutines.flow.update
import labels.LabelsRepository
import app.usecase.RankCommentUseCase
import app.usecase.GetCommentUseCase
import viewaction.ViewAction
import app.config.usecase.GetConnectNetworksUseCase
import app.res.ActivityOpener
import app.comment.repository.AuthorizationRepository
import app.comment.repository.CommentRepository
import social.SearchCommentsUseCase
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.domain.appenum.UserActionEventType
import app.usecase.CloudinaryLoginUseCase
import app.usecase.CommentSubmitter
import app.usecase.TypingUseCase
import landaZo.core.sample.ui.ConversationArgs

/**
 * Only typingCommentUseCase and accessoryViewManager are kept as properties. Every other
 * dependency, along with typingCommentUseCase, goes straight to the CommentPresenter constructor.
 */
internal class CommentCreationPresenter(
    private val typingCommentUseCase: TypingUseCase,
    private val accessoryViewManager: AccessoryViewManager,
    commentRepository: CommentRepository,
    createCommentUseCase: CommentSubmitter,
    cloudinarySignUseCase: CloudinaryLoginUseCase,
    getConnectedNetworksUseCase: GetConnectNetworksUseCase,
    getUserMentionsUseCase: SearchCommentsUseCase,
    getCommentByIdUseCase: GetCommentUseCase,
    rateCommentUseCase: RankCommentUseCase,
    getVerdictStatusUseCase: LabelsRepository,
    permissionsProvider: ActivityOpener,
    authorizationRepository: AuthorizationRepository
) : CommentPresenter(
        createCommentUseCase, typingCommentUseCase, cloudinarySignUseCase,
        getConnectedNetworksUseCase, getUserMentionsUseCase,
        getCommentByIdUseCase, rateCommentUseCase, getVerdictStatusUseCase,
        permissionsProvider, commentRepository, authorizationRepository), CommentInputDependencies, CommentInputView, CommentInputScreen {
    /**
     * Both fields hold this same instance, typed as the interfaces it implements, so getView and
     * getDependencies return the presenter itself.
     */
    private val commentCreationView: CommentInputView = this
    private val eventDelegate: CommentInputDependencies = this

    // Maps each config update into the display settings of the comment input.
    private val stateLiveData =
        MediatorLiveData<Any>().apply {
            // Every config emitted by configUpdates produces a new ConfigDataModel. The SSO and
            // register-policy setters run as side effects of that mapping.
            addSource(configUpdates) { config ->
                val disableOnlineDotIndicator =
                    config.conversationConfig?.disableOnlineDotIndicator ?: false
                // The SSO and force-register settings are only applied when the config carries an
                // init block. Otherwise the values already set are left as they are.
                config.init?.let { init ->
                    setSsoEnabled(init.ssoEnabled)
                    setPolicyForceRegister(init.policyForceRegister)
                }
                // Falls back to -1 when mobileSdk is null, when shouldShowCommentCounter is false,
                // or when the limit is null. For example, a limit of 500 with the counter shown
                // gives 500, and the same limit with the counter hidden gives -1.
                val charactersCounter =
                    config
                        .mobileSdk
                        ?.takeIf { mobileSdk -> mobileSdk.shouldShowCommentCounter }
                        ?.commentCounterCharactersLimit
                        ?: -1
                ConfigDataModel(disableOnlineDotIndicator, charactersCounter).let { configDataModel ->
                    setValue(configDataModel)
                }
            }
        }

    /**
     * Leaves reply or edit mode by switching back to ADD_COMMENT and clearing both targets.
     * showError runs last, so the send button state is computed under the new mode.
     */
    private fun addComment(message: String) {
        userActionHolder.userAction = UserActionEventType.ADD_COMMENT
        replyCommentInfo = null
        editCommentInfo = null
        resetCommentInfo()
        showError(message)
    }

    private fun forwardEventData(viewCustomized: CommentAction.CustomizeView) {
        sdkManager.onCustomViewShown(
            viewCustomized.type,
            viewCustomized.view,
            viewCustomized.isDarkMode
        )
    }

    /**
     * MESSAGE_ABANDONED is tracked only when there is unsaved text. Independent mode closes
     * through navigation with the CommentCreation source, and any other mode goes back instead.
     */
    private fun closeCommentCreation() {
        if (hasUnsavedComment()) {
            trackEvent(AnalyticEventType.MESSAGE_ABANDONED)
        }
        if (getConversationOptions().viewableMode.isIndependent) {
            navigate(ViewAction.Close, OWViewSourceType.CommentCreation)
        } else {
            goBack()
        }
    }

    /**
     * Does nothing when no current user id is loaded or when the screen is not in independent
     * mode.
     */
    private fun openCurrentUser() {
        val userId = currentUserLiveData.value?.id
        if (userId != null && getConversationOptions().viewableMode.isIndependent) {
            navigate(ViewAction.Independent(userId), OWViewSourceType.CommentCreation)
        }
    }

    /**
     * The OnPostClicked view event is built with null as its first argument and carries the
     * activity context and the thread flag from the action.
     */
    private fun showInfoDialog(onPostClicked: CommentAction.OnPostClicked) {
        dispatchViewEvent(
            CommentViewEvent.OnPostClicked(
                null,
                onPostClicked.activityContext,
                onPostClicked.isThread
            )
        )
    }

    override fun getView(): CommentInputView {
        return commentCreationView
    }

    override fun getViewModel(): LiveData<Any> {
        return stateLiveData
    }

    /**
     * The cast is unchecked, but this presenter only ever sets ConfigDataModel values on
     * stateLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getConfigData(): LiveData<ConfigDataModel> = stateLiveData as LiveData<ConfigDataModel>

    override fun getDependencies(): CommentInputDependencies {
        return eventDelegate
    }

    /**
     * The breadcrumb is recorded for every event before dispatch, including events that no branch
     * matches; those are ignored.
     */
    override fun onAction(uiEvent: CommentAction) {
        CrashReporter.INSTANCE.recordBreadcrumb(
            Breadcrumb.UiEventBreadcrumb(CommentCreationPresenter::class.simpleName, uiEvent.toString())
        )
        when {
            // Resume starts the viewable-time reading with the current visibility, and pause stops
            // it, so the two must arrive in pairs.
            uiEvent is CommentAction.OnResume -> {
                onResumed()
                viewableTimeTracker.startReading(uiEvent.isVisible)
            }

            uiEvent is CommentAction.OnPause -> {
                onPaused()
                viewableTimeTracker.stopReading()
            }

            uiEvent is CommentAction.OnDestroyView -> {
                accessoryViewManager.onDestroy()
            }

            uiEvent is CommentAction.OnCommentInfoCloseClicked -> {
                addComment(uiEvent.message)
            }

            // Singleton actions are matched by equality against their INSTANCE, and the other
            // actions by type.
            uiEvent == CommentAction.OnProfileClicked.INSTANCE -> {
                openCurrentUser()
            }

            uiEvent == CommentAction.OnCloseAction.INSTANCE -> {
                closeCommentCreation()
            }

            uiEvent is CommentAction.OnPostClicked -> {
                showInfoDialog(uiEvent)
            }

            uiEvent is CommentAction.CustomizeView -> {
                forwardEventData(uiEvent)
            }

            uiEvent is CommentAction.OnTextSpanChanged -> {
                handleTextSpanChanged(uiEvent.inputText)
            }

            uiEvent is CommentAction.AfterTextChanged -> {
                handleAfterTextChanged(uiEvent.inputText, uiEvent.selectionEnd)
            }

            uiEvent == CommentAction.OnAddMentionFailed.INSTANCE -> {
                handleAddMentionFailed()
            }

            uiEvent is CommentAction.OnMentionClicked -> {
                handleMentionClicked(uiEvent.inputText)
            }

            uiEvent is CommentAction.OnViewVisibilityChanged -> {
                // An empty callback is passed, so nothing extra happens when a view becomes
                // viewable.
                viewableTimeTracker.trackViewable(uiEvent.isFirstTimeVisible, uiEvent.isVisible) {}
            }

            uiEvent is CommentAction.OnRatingSelected -> {
                handleRatingSelected(uiEvent.rating)
            }
        }
    }

    override fun initialize(initializationArgs: ConversationArgs) {
        // The superclass initializes first. The cast below throws ClassCastException if arguments
        // is not a CommentCreationArguments.
        super.initialize(initializationArgs)
        viewSourceType = OWViewSourceType.CommentCreation
        userActionHolder.userAction = (arguments as CommentCreationArguments).userAction

        replyCommentInfo = (arguments as CommentCreationArguments).replyCommentInfo
    }

    /**
     * Only the Floating style gets an accessory view. With any other style, or with a null
     * provider, nothing is inflated, and with another style the callback is not set either.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater, parent: ViewGroup, callback: CommentInputListener) {
        (getConversationOptions().additionalSettings.commentCreationSettings.commentCreationStyle as? OWCommentCreationStyle.Floating)
            ?.let {
                accessoryViewManager.setCallback(callback)
                accessoryViewManager.provider?.provideView(
                    (getConversationOptions().additionalSettings.commentCreationSettings.commentCreationStyle as OWCommentCreationStyle.Floating).accessoryViewType,
                    layoutInflater,
                    parent
                )
            }
    }

    /**
     * The message is trimmed, so whitespace-only text counts as empty. The first matching case
     * wins. With no input and a reply target, the button is enabled even for an empty message. In
     * edit mode, the text must have changed and be non-blank. With a null article state, non-blank
     * text is enough when there is input or no reply target. Otherwise non-blank text alone
     * decides. For example, "  " in add mode with an article state present gives false.
     */
    override fun showError(message: String?) {
        val isMessageNotEmpty = !message?.trim().isNullOrEmpty()
        val canEnableButton = when {
            !hasInput() && hasReplyTarget() -> true

            userActionHolder.userAction == UserActionEventType.EDIT_COMMENT -> isTextChanged(message).let { textChanged ->
                textChanged && isMessageNotEmpty
            }

            getArticleState().value == null -> {
                val hasContent = hasInput()
                (hasContent && isMessageNotEmpty) || (!hasContent && !hasReplyTarget() && isMessageNotEmpty)
            }

            else -> isMessageNotEmpty
        }
        // Only the enabled field of the send state changes, and every other field is copied
        // unchanged.
        _sendState.update { it.copy(enabled = canEnableButton) }
    }
}
