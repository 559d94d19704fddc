/*
 * Shared base for the conversation screens' view models. It keeps screen state in LiveData and
 * StateFlow fields, turns taps on comment list items into use-case calls, navigation, dialogs and
 * analytics events, and puts writing actions behind the SSO login flow. onInitResult copies the
 * loaded config into initConfig, the conversation config and the label config, and the login,
 * label, guidelines and edit-option checks read those fields, so it has to run first.
 * getConversation loads pages and feeds the error, extract and page events, while onItemAction
 * receives list item actions and passes them to the private handlers. Subclasses set
 * viewSourceType and the lateinit services, and override open hooks such as loadMoreReplies.
 */
package app.viewmodel2

import app.readonly.ReadOnlyData
import app.conversation.ConversationViewModel
import app.conversation.action.ItemAction
import app.seltetor.WebViewFragment
import reportreason.ReportReasonSubmitArguments
import reportscreen.ReportScreenState
import app.spot.mapper.ModelMappersKt
import app.comment.repository.AuthorizationRepository
import app.comment.repository.CommentRepository
import app.comment.ConversationItem
import app.realtime.CommentLabelConfigLookup
import app.realtime.CommentActionsConfigProvider
import app.realtime.LocaleManager
import app.realtime.RealtimeController
import Ta.SingleEvent
import app.realtime.WebViewUrlBuilder
import app.realtime.ThemeUrls
import Ta.combineWith
import app.realtime.copyToClipboard
import app.realtime.dipToPxInt
import app.realtime.commentCreationStyle2
import app.realtime.openUrl
import app.realtime.setHtmlTextStripColor
import app.realtime.setClickableLinkText
import app.realtime.setUrlSpanClickHandler
import U8.FlowActionType
import viewaction.ViewAction
import errors.ErrorType
import app.viewmodel2.ThrottleKt.throttle
import logging.OwLogger
import Z9.AuthLevel
import Z9.PermissionsChecker
import Z9.UserAction
import config.ThemeConfig
import commentmenu.CreateCommentMenuDataUseCase
import app.usecase.GetCommentUseCase
import result.getOrNull
import usecase.LogoutParams
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticEventTracker
import app.comment.CommentStyle
import commentactions.CommentActionsConfig
import app.auth.LoginUseCase
import db.ConversationUiState
import app.usecase.RealtimeAvailabilityUseCase
import app.usecase.ActionCommentUseCase
import app.usecase.DeleteCommentUseCase
import app.usecase.ReadConversationUseCase
import app.usecase.ActionCommentUseCase2
import app.usecase.SaveCommentUseCase
import app.usecase.MuteUserUseCase
import app.usecase.RankCommentUseCase
import app.usecase.ReportCommentUseCase
import app.usecase.ReportCommentUseCase2
import app.usecase.ConversationAsyncUseCase
import app.res.R
import token.SingleUseTokenUseCase
import java.util.Locale
import appconfig.FeatureFlags
import social.CurrentUserIdUseCase
import social.CurrentUserUseCase
import social.FetchPostUseCase
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import landaZo.common.api.model.Article
import landaZo.common.api.model.CustomizableViewType
import landaZo.common.api.model.OWSortOption
import landaZo.common.api.model.OWSourceType
import landaZo.common.api.model.OWViewSourceType
import landaZo.common.api.model.SpotSSOStartLoginFlowMode
import landaZo.common.api.model.isCommentThread
import landaZo.common.api.model.isConversation
import landaZo.core.data.remote.model.analytics.AnalyticSourceType
import landaZo.common.api.model.isLorraZo
import landaZo.common.api.model.settings.article.OWReadOnlyMode
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.toFlowSourceType
import landaZo.common.internal.model.customizations.OWThemeMode
import landaZo.core.data.remote.model.CreateCommentInfo
import landaZo.core.data.remote.model.EditCommentInfo
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.data.remote.model.RankOperation
import landaZo.core.data.remote.model.ReplyCommentInfo
import landaZo.core.data.remote.model.ReportReasonsInfo
import landaZo.core.data.remote.model.analytics.AnalyticEventType
import landaZo.core.data.remote.model.analytics.AnalyticsProfileSourceType
import landaZo.core.data.remote.model.toAnalyticsEventType
import landaZo.core.data.remote.model.toCommon
import landaZo.core.domain.appenum.ContentType
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.ItemActionType
import landaZo.core.domain.appenum.Tab
import landaZo.core.domain.appenum.TextMinimizedState
import landaZo.core.domain.appenum.UserActionEventType
import landaZo.core.domain.model.Comment
import landaZo.core.domain.model.CommentLabelConfig
import landaZo.core.domain.model.CommentLabels
import landaZo.core.domain.model.CommentLabelsConfig
import landaZo.core.domain.model.CommentMenuData
import landaZo.core.domain.model.CommentMenuState
import landaZo.core.domain.model.Content
import landaZo.core.domain.model.Conversation
import landaZo.core.domain.model.ConversationDialogData
import landaZo.core.domain.model.ExtractData
import landaZo.core.domain.model.RealTimeAvailability
import landaZo.core.domain.model.RealtimeData
import landaZo.core.domain.model.TranslationTextOverrides
import landaZo.core.domain.model.User
import landaZo.core.domain.model.communityGuidelinesHtmlString
import landaZo.core.domain.model.config.ConversationConfig
import landaZo.core.domain.model.config.Init
import landaZo.core.domain.model.editCommentInfo
import landaZo.core.domain.model.getContentWidthForHeight
import landaZo.core.presentation.flow.zoom.FullScreenImageActivity
import landaZo.core.presentation.navigation.NavigationActivity
import landaZo.core.presentation.navigation.args.ConversationArguments
import landaZo.core.sample.ui.ConversationArgs
import landaZo.core.sample.ui.ScreenDirection
import app.seltetor.SelteTorFragment
import app.comment.ui.CommentCreationArguments

/**
 * Each use case runs through the field name given here, but the declared type decides what runs:
 * deleteCommentUseCase is an ActionCommentUseCase, hideCommentAndRepliesUseCase is a
 * SaveCommentUseCase and showHiddenRepliesUseCas is a ReportCommentUseCase2.
 * authorizationRepository goes to BaseViewModel and is also read by readOnlyStateData and
 * observeLoginFlowEnd.
 */
abstract class ConversationBaseViewModel internal constructor(
    protected val commentRepository: CommentRepository,
    private val showHiddenRepliesUseCas: ReportCommentUseCase2,
    private val hideCommentAndRepliesUseCase: SaveCommentUseCase,
    private val getConversationUseCase: ReadConversationUseCase,
    private val deleteCommentUseCase: ActionCommentUseCase,
    private val muteCommentUseCase: MuteUserUseCase,
    private val reportCommentUseCase: ReportCommentUseCase,
    private val getShareLinkUseCase: ActionCommentUseCase2,
    internal val getUserIdUseCase: CurrentUserIdUseCase,
    internal val getUserSSOKeyUseCase: CurrentUserUseCase,
    private val singleUseTokenUseCase: SingleUseTokenUseCase,
    private val rankCommentUseCase: RankCommentUseCase,
    private val webSDKProvider: WebViewUrlBuilder,
    private val activateRealtimeUseCase: RealtimeAvailabilityUseCase,
    private val updateExtractDataUseCase: ConversationAsyncUseCase,
    private val additionalConfigurationProvider: FeatureFlags,
    private val commentLabelsService: CommentLabelConfigLookup,
    private val commentStyleParser: CommentActionsConfigProvider,
    private val createCommentMenuDataUseCase: CreateCommentMenuDataUseCase,
    val getCommentByIdUseCase: GetCommentUseCase,
    authorizationRepository: AuthorizationRepository,
) : BaseViewModel<ConversationArgs>(authorizationRepository),
    ConversationViewModelContract,
    ConversationStateContract {
    private var conversationConfig: ConversationConfig? = null
    /**
     * The config's init block, captured in onInitResult. While it is null, shouldStartLoginFlow,
     * shouldStartLoginFlowOnEveryInteraction, the step back in startLoginFlow and the
     * force-register branch of openMyProfile all treat SSO as off.
     */
    private var initConfig: Init? = null
    /**
     * Must be assigned before a MARK_AS_VIEWED action reaches markCommentAsViewed, because reading
     * an unassigned lateinit property throws.
     */
    lateinit var markedViewedComment: DeleteCommentUseCase
    /**
     * Must be assigned before getRealtimeDataFlow, stopRealtime or onRelease runs, since all three
     * read it.
     */
    lateinit var realtimeDataService: RealtimeController
    // The screen this view model serves; each subclass sets it when it is initialized.
    var viewSourceType: OWViewSourceType = OWViewSourceType.Conversation
    /**
     * The last availability returned by activateRealtime, kept so postRealTimeAvailability can
     * post it again. It stays null until the first success.
     */
    private var realTimeAvailability: RealTimeAvailability? = null
    /**
     * Set by startLoginFlow and cleared by a failed start or by resetCommentsState.
     * observeLoginFlowEnd uses it so that comment state is reset only after a login this view
     * model began.
     */
    private var isLoginFlowInProgress = false
    /**
     * Label configs keyed by string, filled in onInitResult only when labels are enabled. While
     * this is null, getCommentLabelConfig returns null without calling the service.
     */
    private var commentLabelsConfig: Map<String, CommentLabelsConfig>? = null
    /**
     * Holds the overrides for the device language only, as chosen in setTranslationTextOverrides.
     */
    private var textOverrides: Map<TranslationTextOverrides, String>? = null

    /**
     * Read through the open getMutableConversationLiveData. A subclass that overrides that getter
     * redirects every read in this class, including reply info and the message counts passed when
     * navigating.
     */
    private val conversationData = MutableLiveData<Conversation>()
    /**
     * Returned by the open getCommentsLiveData; subclasses can write to it through
     * getMutableCommentsLiveData.
     */
    private val commentsData = MutableLiveData<Conversation>()
    /**
     * Records expanded or minimized text per comment id, filled when Read more is tapped and
     * emptied by resetCommentsState. LinkedHashMap keeps the insertion order.
     */
    protected val textMinimizedStates: MutableMap<String, TextMinimizedState> = LinkedHashMap()
    /**
     * Controls whether the Edit menu entry appears. It stays true until setConversationConfig
     * copies the config value.
     */
    private var showCommentEditOption = true
    private val realTimeAvailabilityData = MutableLiveData<RealTimeAvailability>()
    /**
     * showLoading and resetConversationUiState post into this state. onInitResult adds the
     * repository thread as a source, so any thread update sets it back to Idle.
     */
    private val conversationUiState = MediatorLiveData<ConversationUiState>()
    /**
     * True for every state other than Idle; for example, Loading maps to true.
     */
    private val conversationLoading: LiveData<Boolean> = conversationUiState.map { it != ConversationUiState.Idle }
    private val errorData = MutableLiveData<ConversationErrorType>()
    private val extractData = MutableLiveData<ExtractData>()
    private val shareLinkEvents = MutableLiveData<SingleEvent<String>>()
    private val commentMenuEvents = MutableLiveData<SingleEvent<CommentMenuState>>()
    private val communityGuidelinesData = MutableLiveData<String>()
    /**
     * Holds the raw read-only flag plus the notify flag. Readers get it combined with the login
     * status through readOnlyStateData.
     */
    private val readOnlyModeData = MutableLiveData<ReadOnlyData>()

    // Emits whether the current user has to pass the SSO login flow first
    private val loginRequiredData by lazy {
        MediatorLiveData<Boolean>().apply {
            // Recomputed only when the user LiveData emits. A later change to initConfig or to the
            // SSO start mode is reflected only at the next user emission.
            addSource(getUserLiveData()) { value = shouldStartLoginFlow() }
        }
    }
    /**
     * True until extract data is first accepted. setExtractData keeps only the first non-null
     * value, and setArticle clears the flag when the article has no title, after which later
     * conversation loads post no extract data.
     */
    private var extractDataPending = true
    private val disableOnlineDotIndicatorData = MutableLiveData<Boolean?>()
    private val dialogEvents = MutableLiveData<SingleEvent<ConversationDialogData>>()
    /**
     * Null until setCommentIds is called; it is exposed read-only through getCommentIdsState.
     */
    private val commentIdsState = MutableStateFlow<List<String>?>(null)
    /**
     * getConversation reads this for every request, so a tab set here applies to the next page
     * load.
     */
    private val selectedTabState = MutableStateFlow(Tab.ConversationFilter.DEFAULT_TAB)
    /**
     * Pairs of parent comment id and the number of replies about to load, posted just before
     * loadMoreReplies runs.
     */
    private val loadingRepliesEvents = MutableLiveData<SingleEvent<Pair<String, Int>>>()
    /**
     * Posted after each successful page other than the first, meaning any offset that is not 0.
     */
    private val pageLoadedEvents = MutableLiveData<SingleEvent<Unit>>()

    /**
     * Editing from a LorraZo source opens the full conversation screen with the edit action. It
     * carries the article title and thumbnail from createCommentInfo together with the comment's
     * edit info.
     */
    private fun navigateToConversationEditComment(comment: Comment) {
        val arguments =
            ConversationArguments(
                getPostId(),
                getConversationOptions(),
                UserActionEventType.EDIT_COMMENT,
                createCommentInfo = createCommentInfo(),
                editCommentInfo = createEditCommentInfo(comment),
            )
        navigate(ScreenDirection.Conversation(arguments))
    }

    /**
     * The fourth argument, CreateCommentInfo, is always null here, whereas
     * navigateToDefaultCommentCreation can pass the article title and thumbnail in that position.
     */
    private fun navigateToFloatingCommentCreation(
        type: UserActionEventType,
        replyCommentInfo: ReplyCommentInfo? = null,
        editCommentInfo: EditCommentInfo? = null,
    ) {
        navigate(
            ScreenDirection.FloatingCommentCreation(
                CommentCreationArguments(
                    getPostId(),
                    getConversationOptions(),
                    type,
                    null,
                    replyCommentInfo,
                    editCommentInfo,
                    isCommentThread(),
                ),
            ),
        )
    }

    /**
     * Width and height are pixel sizes computed by the image-click branch of onItemAction.
     */
    private fun openFullScreenImage(
        imageId: String,
        width: Int,
        height: Int,
    ) {
        navigate(
            ScreenDirection.FullScreenImageIntent(
                FullScreenImageActivity.FullScreenImageArguments(getPostId(), getConversationOptions(), imageId, width, height),
            ),
        )
    }

    /**
     * Opens the conversation screen in COMMENT_CLARITY mode for this comment. The current message
     * count is passed along and is null when no conversation has loaded.
     */
    protected fun navigateToSelteTor(comment: Comment) {
        navigate(
            ScreenDirection.Conversation(
                ConversationArguments(
                    getPostId(),
                    getConversationOptions(),
                    UserActionEventType.COMMENT_CLARITY,
                    comment,
                    totalMessageCount = getConversationLiveData().value?.messagesCount,
                ),
            ),
        )
    }

    /**
     * An empty URL from the builder means there is nothing to open, so no navigation happens.
     */
    private fun openWebSdk(params: WebViewUrlBuilder.UrlParams) {
        val url = webSDKProvider.buildUrl(params)
        if (url.isEmpty()) {
            return
        }
        navigate(ScreenDirection.CommunityGuidelines(WebViewFragment.Arguments(getPostId(), getConversationOptions(), url)))
    }

    /**
     * Returns Unit when the source type maps to a flow source and was tracked, and null when it
     * has no mapping and nothing was sent. notifyFlowAction ignores the result.
     */
    private fun sendFlowAction(
        action: FlowActionType,
        sourceType: OWSourceType,
    ): Unit? {
        val flowSourceType = sourceType.toFlowSourceType()
        return if (flowSourceType != null) {
            sdkManager.trackFlowSource(action, flowSourceType)
            Unit
        } else {
            null
        }
    }

    /**
     * The analytics event is sent before the null check, so a comment without menu data is still
     * tracked but shows no menu.
     */
    private fun onCommentMenuClicked(
        context: Context,
        comment: Comment,
    ) {
        trackEvent(AnalyticEventType.COMMENT_MENU_CLICKED, comment.id)
        val commentMenuData = comment.commentMenuData ?: return
        // Options are built at tap time, so they reflect the current edit option and login state.
        val state = CommentMenuState(commentMenuData, createMenuOptions(context, commentMenuData))
        commentMenuEvents.postValue(SingleEvent(state))
    }

    private fun customizeCommunityGuidelinesView(
        view: TextView,
        isDarkMode: Boolean,
    ) {
        sdkManager.onCustomViewShown(CustomizableViewType.COMMUNITY_GUIDELINES_TEXT_VIEW, view, isDarkMode)
    }

    /**
     * A missing parent id is sent as an empty string. On success, a LorraZo source navigates back
     * to the conversation screen.
     */
    private fun deleteComment(comment: Comment) {
        trackEvent(AnalyticEventType.COMMENT_MENU_CONFIRM_DELETE_CLICKED, comment.id)
        launchUseCase(
            block = {
                deleteCommentUseCase.execute(
                    ActionCommentUseCase.InParams(getPostId(), comment.id, comment.parentId ?: "", isCommentThread()),
                )
            },
            onSuccess = {
                if (viewSourceType == OWViewSourceType.LorraZo) {
                    navigateToConversationScreen()
                }
            },
        )
    }

    /**
     * A mention with no user id is ignored. Ownership is checked asynchronously, so tracking and
     * opening the profile both happen inside the callback.
     */
    private fun onUserMentionClicked(
        context: Context,
        userId: String?,
        themeParams: ThemeConfig,
    ) {
        if (userId == null) {
            return
        }
        checkIsOwner(userId) { isOwner ->
            trackProfileClickedEvent(userId, isOwner, AnalyticsProfileSourceType.COMMENT)
            openWebProfile(context, userId, isOwner, themeParams)
        }
    }

    /**
     * Builds the menu in a fixed order: Edit (owner and edit option on), Delete (owner), Report
     * (reportable), Mute (mutable). The comment is re-read with executeBlocking on the calling
     * thread; if it is not found or is not a Comment, the result is an empty list.
     */
    private fun createMenuOptions(
        context: Context,
        commentMenuData: CommentMenuData,
    ): List<MenuAction> {
        val options = ArrayList<MenuAction>()
        // Labels and dialog texts are read through the wrapped context. Navigation, report reasons
        // and the login flow keep the caller's original context.
        val themedContext = LocaleManager.wrapContext(context)
        val comment =
            getCommentByIdUseCase.executeBlocking(
                GetCommentUseCase.GetCommentParams(getPostId(), commentMenuData.commentId),
            ).getOrNull() as? Comment ?: return emptyList()
        if (commentMenuData.isOwner) {
            if (showCommentEditOption) {
                options.add(
                    MenuAction(
                        themedContext.getString(R.string.edit),
                        throttle(750) {
                            trackEvent(AnalyticEventType.COMMENT_MENU_EDIT_CLICKED, commentMenuData.commentId)
                            editComment(context, comment)
                        },
                    ),
                )
            }
            options.add(
                MenuAction(
                    themedContext.getString(R.string.delete),
                    throttle(750) {
                        trackEvent(AnalyticEventType.COMMENT_MENU_DELETE_CLICKED, commentMenuData.commentId)
                        showDeleteCommentDialog(themedContext, comment)
                    },
                ),
            )
        }
        if (commentMenuData.isReportable) {
            options.add(
                MenuAction(
                    themedContext.getString(R.string.report),
                    throttle(750) {
                        trackEvent(AnalyticEventType.COMMENT_MENU_REPORT_CLICKED, commentMenuData.commentId)
                        // Report takes one of three paths. In independent mode the host gets a
                        // ReportComment view action; otherwise the report-reasons screen opens if
                        // the config supports it; failing both, a confirm dialog is shown.
                        if (getConversationOptions().viewableMode.isIndependent) {
                            sendViewAction(
                                ViewAction.ReportComment(commentMenuData.commentId, comment.parentId ?: ""),
                                viewSourceType,
                            )
                        } else if (isReportReasonsSupported()) {
                            openReportReasons(context, comment)
                        } else {
                            showReportCommentDialog(themedContext, comment)
                        }
                    },
                ),
            )
        }
        if (commentMenuData.isMutable) {
            options.add(
                MenuAction(
                    themedContext.getString(R.string.mute),
                    throttle(750) {
                        trackEvent(AnalyticEventType.COMMENT_MENU_MUTE_CLICKED, commentMenuData.commentId)
                        // Muting needs a registered user; anyone else is sent to the login flow
                        // instead of the dialog.
                        if (isUserRegistered()) {
                            showMuteUserDialog(themedContext, comment)
                        } else {
                            startLoginFlow(context)
                        }
                    },
                ),
            )
        }
        return options
    }

    /**
     * Shows the same menu as onCommentMenuClicked, but sends no analytics event.
     */
    private fun onModerationMenuClicked(
        context: Context,
        comment: Comment,
    ) {
        val commentMenuData = comment.commentMenuData ?: return
        val state = CommentMenuState(commentMenuData, createMenuOptions(context, commentMenuData))
        commentMenuEvents.postValue(SingleEvent(state))
    }

    /**
     * Returns the text of the first TEXT content, skipping any images or mentions before it, or
     * null when there is none.
     */
    private fun getFirstText(contents: List<Content>): String? =
        contents.firstOrNull { it.type == ContentType.TEXT }?.text

    /**
     * Only user mentions react. Payloads that are not Content, or are other content types, are
     * ignored.
     */
    private fun handleTextContentClick(
        data: Any?,
        context: Context,
        themeParams: ThemeConfig,
    ) {
        val content = data as? Content
        if (content != null && content.type == ContentType.USER_MENTION) {
            onUserMentionClicked(context, content.userId, themeParams)
        }
    }

    /**
     * Ownership comes from comparing the comment's user id with the current user id, resolved
     * asynchronously before tracking and opening the profile.
     */
    private fun onUserProfileClicked(
        context: Context,
        comment: Comment,
        themeParams: ThemeConfig,
    ) {
        checkIsOwner(comment.userId) { isOwner ->
            trackProfileClickedEvent(comment.userId, isOwner, AnalyticsProfileSourceType.COMMENT)
            openUserProfile(context, comment.userId, comment.commentUser?.ssoPrimaryKey, isOwner, themeParams)
        }
    }

    /**
     * Builds a PROFILE web-SDK URL from the spot id, post id and user id, themed dark or light
     * according to themeParams, and opens it from a coroutine.
     */
    private fun openWebProfile(
        context: Context,
        userId: String,
        isOwner: Boolean,
        themeParams: ThemeConfig,
    ) {
        val webSdkParams =
            WebViewUrlBuilder.UrlParams(
                WebViewUrlBuilder.ModuleName.PROFILE,
                sharedPreferencesProvider.getSpotId(),
                getPostId(),
                userId,
                null,
                if (themeParams.isDarkModeEnabled(context)) OWThemeMode.DARK else OWThemeMode.LIGHT,
                false,
            )
        viewModelScope.launch {
            openWebSdk(webSdkParams)
        }
    }

    private fun createEditCommentInfo(comment: Comment): EditCommentInfo = comment.editCommentInfo

    /**
     * If voting needs at least LoggedIn and the user is not registered, comment state is reset and
     * the login flow starts instead of ranking. The rank event is tracked only when the rank call
     * is made.
     */
    private fun rankComment(
        context: Context,
        comment: Comment,
        operation: RankOperation,
    ) {
        if (PermissionsChecker.getRequiredAuthLevel(UserAction.VotingComment, getConfig()) >= AuthLevel.LoggedIn &&
            !isUserRegistered()
        ) {
            resetCommentsState()
            startLoginFlow(context)
            return
        }
        trackEvent(operation.toAnalyticsEventType(), comment.id)
        launchUseCase(
            block = {
                rankCommentUseCase.execute(
                    RankCommentUseCase.InParams(getPostId(), comment, operation, isCommentThread()),
                )
            },
        )
    }

    /**
     * For editing a reply, rebuilds the reply context from the parent found in the loaded
     * conversation. Example: editing reply r2 at depth 2, whose parent r1 has a parent of its own,
     * gives root = r2's rootComment or r1, replyToId r1 and depth 2. A comment with a null or
     * empty parentId returns null.
     */
    private fun createReplyInfoForEdit(comment: Comment): ReplyCommentInfo? {
        val parentId = comment.parentId
        if (!parentId.isNullOrEmpty()) {
            // If the parent is not in commentsMapper, the display name falls back to the default
            // user name, the text to empty and replyToId to null.
            val parentComment = getMutableConversationLiveData().value?.commentsMapper?.get(parentId)
            val rootCommentId = comment.rootComment ?: parentId
            val conversationId = getMutableConversationLiveData().value?.conversationId ?: ""
            val displayName =
                parentComment?.commentUser?.displayName
                    ?: applicationContext.getString(R.string.default_user_name)
            val text = parentComment?.content?.let { getFirstText(it) } ?: ""
            // When the parent is top-level, replyToId stays null; it is set only when the parent
            // is itself a reply.
            val replyToId = if (parentComment?.parentId == null) null else parentId
            // Depth is the edited comment's own depth, whereas createReplyCommentInfo adds one for
            // a new reply.
            return ReplyCommentInfo(rootCommentId, conversationId, displayName, text, replyToId, comment.depth)
        }
        return null
    }

    /**
     * isAdmin is false when no user is loaded. The confirm step lives in showReportCommentDialog,
     * which calls this method from its positive button.
     */
    private fun reportComment(comment: Comment) {
        launchUseCase(
            block = {
                reportCommentUseCase.execute(
                    ReportCommentUseCase.InParams(
                        getPostId(),
                        comment.id,
                        comment.parentId ?: "",
                        isCommentThread(),
                        getUserLiveData().value?.isAdmin == true,
                    ),
                )
            },
        )
    }

    /**
     * When getOrNull yields null, the comment keeps no menu data and taps on its menu show
     * nothing.
     */
    private fun createCommentMenuData(comment: Comment): CommentMenuData? =
        createCommentMenuDataUseCase.executeSync(
            CreateCommentMenuDataUseCase.Params(comment, isUserRegistered(), getConfig()),
        ).getOrNull()

    /**
     * Sends the loaded event only for the first page (offset 0) and never for a comment thread.
     * For example, offset 20 or a thread view sends nothing.
     */
    private fun trackConversationLoaded(offset: Int) {
        if (offset == 0 && !isCommentThread()) {
            val eventType =
                if (viewSourceType.isConversation()) {
                    AnalyticEventType.FULL_CONVERSATION_LOADED
                } else {
                    AnalyticEventType.PRE_CONVERSATION_LOADED
                }
            launchUseCase(
                block = {
                    sendEventUseCase.execute(
                        AnalyticEventTracker.InParams(eventType, getPostId(), componentName()),
                    )
                },
            )
        }
    }

    /**
     * Example: replying to top-level comment c1 (no rootComment, depth 0) gives root c1, replyToId
     * null and depth 1. Replying to reply r2 (root c1, depth 1) with isReplyToReply set gives root
     * c1, replyToId r2 and depth 2.
     */
    private fun createReplyCommentInfo(
        comment: Comment,
        isReplyToReply: Boolean,
    ): ReplyCommentInfo {
        val rootCommentId = comment.rootComment ?: comment.id
        val conversationId = getMutableConversationLiveData().value?.conversationId ?: ""
        val displayName =
            comment.commentUser?.displayName
                ?: applicationContext.getString(R.string.default_user_name)
        val text = getFirstText(comment.content) ?: ""
        val replyToId = if (isReplyToReply) comment.id else null
        return ReplyCommentInfo(rootCommentId, conversationId, displayName, text, replyToId, comment.depth + 1)
    }

    /**
     * Picks the overrides for the default locale's language code, such as "fr". When the map has
     * no entry for that language, textOverrides becomes null.
     */
    private fun setTranslationTextOverrides(config: ConversationConfig) {
        val language = Locale.getDefault().language
        textOverrides = config.translationTextOverrides?.get(language)
    }

    private fun isLoginOnRootActivity(): Boolean =
        sdkManager.getSsoStartLoginFlowMode() == SpotSSOStartLoginFlowMode.ON_ROOT_ACTIVITY

    /**
     * The when is exhaustive over the three modes, and only DEFAULT turns the SSO flow off.
     */
    private fun isSsoLoginFlowEnabled(): Boolean =
        when (sdkManager.getSsoStartLoginFlowMode()) {
            SpotSSOStartLoginFlowMode.ON_ROOT_ACTIVITY,
            SpotSSOStartLoginFlowMode.EVERY_PRE_CONVERSATION_INTERACTION,
            -> true
            SpotSSOStartLoginFlowMode.DEFAULT -> false
        }

    /**
     * The confirm button runs deleteComment, which sends the confirm event and then the delete
     * request.
     */
    private fun showDeleteCommentDialog(
        context: Context,
        comment: Comment,
    ) {
        val data =
            ConversationDialogData(
                context.getString(R.string.delete_comment_title),
                context.getString(R.string.delete_comment_message),
                context.getString(R.string.delete),
                { deleteComment(comment) },
                context.getString(R.string.cancel),
            )
        dialogEvents.postValue(SingleEvent(data))
    }

    /**
     * Run for HIDE_REPLIES; the caller tracks the analytics event right after launching it.
     */
    private fun hideReplies(comment: Comment) {
        launchUseCase(
            block = {
                hideCommentAndRepliesUseCase.execute(
                    SaveCommentUseCase.SaveCommentParams(getPostId(), comment, isCommentThread()),
                )
            },
        )
    }

    private fun showMuteUserDialog(
        context: Context,
        comment: Comment,
    ) {
        val data =
            ConversationDialogData(
                context.getString(R.string.mute_user_title),
                context.getString(R.string.mute_user_message),
                context.getString(R.string.mute),
                { muteUser(comment) },
                context.getString(R.string.cancel),
            )
        dialogEvents.postValue(SingleEvent(data))
    }

    private fun showReportCommentDialog(
        context: Context,
        comment: Comment,
    ) {
        val data =
            ConversationDialogData(
                message = context.getString(R.string.report_comment_message),
                positiveButtonText = context.getString(R.string.report),
                onPositiveButtonClick = { reportComment(comment) },
                negativeButtonText = context.getString(R.string.cancel),
            )
        dialogEvents.postValue(SingleEvent(data))
    }

    /**
     * Returns false when the config has no mobileSdk block.
     */
    private fun isReportReasonsSupported(): Boolean = getConfig().mobileSdk?.reportReasonsSupport ?: false

    private fun isCommentThread(): Boolean = viewSourceType.isCommentThread()

    /**
     * Depends on markedViewedComment having been assigned.
     */
    private fun markCommentAsViewed(commentId: String) {
        launchUseCase(
            block = {
                markedViewedComment.execute(DeleteCommentUseCase.DeleteCommentParams(getPostId(), commentId))
            },
        )
    }

    /**
     * A ConversationViewModel opens report reasons as a new NavigationActivity started from
     * context, so context has to be able to start activities. Any other subclass navigates to the
     * report submit screen in place.
     */
    private fun openReportReasons(
        context: Context,
        comment: Comment,
    ) {
        if (this is ConversationViewModel) {
            val reportReasonsInfo = ReportReasonsInfo(comment.id, comment.parentId ?: "")
            context.startActivity(
                NavigationActivity.Companion.createIntent(
                    context,
                    ConversationArguments(
                        getPostId(),
                        getConversationOptions(),
                        UserActionEventType.REPORT_REASONS,
                        reportReasonsInfo = reportReasonsInfo,
                    ),
                ),
            )
        } else {
            val args =
                ReportReasonSubmitArguments(
                    getPostId(),
                    getConversationOptions(),
                    ReportScreenState.CommentReport,
                    comment.id,
                    comment.parentId ?: "",
                    isCommentThread(),
                )
            navigate(ScreenDirection.ReportReasonSubmit(args))
        }
    }

    /**
     * Comments without a user id are skipped, and nothing is sent.
     */
    private fun muteUser(comment: Comment) {
        val userId = comment.userId ?: return
        launchUseCase(
            block = {
                muteCommentUseCase.execute(MuteUserUseCase.InParams(userId, getPostId(), isCommentThread()))
            },
        )
    }

    /**
     * A comment that has a parent is itself a reply, so the new reply targets it directly with
     * replyToId set.
     */
    private fun onReplyClicked(
        context: Context,
        comment: Comment,
    ) {
        val info = createReplyCommentInfo(comment, !comment.parentId.isNullOrEmpty())
        trackReplyClicked(info.parentId)
        onReply(context, info)
    }

    /**
     * A LorraZo source always opens the full conversation screen, whatever the style. Elsewhere,
     * Floating uses the floating creation screen, while Regular or Light use the default one.
     */
    private fun navigateToReply(
        info: ReplyCommentInfo,
        style: OWCommentCreationStyle,
    ) {
        val type = UserActionEventType.REPLY_COMMENT
        val arguments =
            ConversationArguments(
                getPostId(),
                getConversationOptions(),
                type,
                replyCommentInfo = info,
            )
        if (viewSourceType.isLorraZo()) {
            navigate(ScreenDirection.Conversation(arguments))
            return
        }
        if (style is OWCommentCreationStyle.Floating) {
            navigateToFloatingCommentCreation(type, info)
        } else if (style == OWCommentCreationStyle.Regular || style == OWCommentCreationStyle.Light) {
            navigateToDefaultCommentCreation(type, replyCommentInfo = info)
        }
    }

    private fun trackReplyClicked(parentId: String?) {
        launchUseCase(
            block = {
                sendEventUseCase.execute(
                    AnalyticEventTracker.InParams(
                        AnalyticEventType.REPLY_CLICKED,
                        getPostId(),
                        componentName(),
                        replyToCommentId = parentId,
                    ),
                )
            },
        )
    }

    private fun navigateToDefaultCommentCreation(
        type: UserActionEventType,
        createCommentInfo: CreateCommentInfo? = null,
        editCommentInfo: EditCommentInfo? = null,
        replyCommentInfo: ReplyCommentInfo? = null,
    ) {
        val args =
            CommentCreationArguments(
                getPostId(),
                getConversationOptions(),
                type,
                createCommentInfo,
                replyCommentInfo,
                editCommentInfo,
                isCommentThread(),
            )
        navigate(ScreenDirection.CommentCreation(args))
    }

    /**
     * Uses postValue, so it can be called off the main thread; the state changes once the main
     * thread applies it.
     */
    fun resetConversationUiState() {
        conversationUiState.postValue(ConversationUiState.Idle)
    }

    fun showLoading() {
        conversationUiState.postValue(ConversationUiState.Loading)
    }

    override fun getCommentLabelConfig(commentLabels: CommentLabels): CommentLabelConfig? {
        val commentLabelsConfig = this.commentLabelsConfig
        return if (commentLabelsConfig != null) commentLabelsService.findCommentLabelConfig(commentLabelsConfig, commentLabels) else null
    }

    override fun setCommentIds(list: List<String>?) {
        commentIdsState.value = list
    }

    /** Whether the article asks for its star-rating summary, read with the conversation and shown above it. */
    fun isStarRatingEnabled(): Boolean =
        getConversationOptions().articleSettings?.additionalSettings?.starRating == true

    override fun getCommentStyle(): CommentStyle? =
        getNavigator()

    // How the comment list draws its action buttons (votes, share, reply).
    fun getCommentActionsConfig(): CommentActionsConfig =
        commentStyleParser.create(getConfig(), owManager.customizations.commentActionsCustomizations)

    /**
     * Called from the SHOW_MORE_REPLIES branch just before loadMoreReplies, with the number of
     * replies about to load.
     */
    protected open fun postLoadingReplies(
        parentId: String,
        count: Int,
    ) {
        loadingRepliesEvents.postValue(SingleEvent(parentId to count))
    }

    /**
     * Tracks the click, then either hands the URL to the host in independent mode or opens it with
     * context.openUrl.
     */
    protected fun openCommunityGuidelinesUrl(
        context: Context,
        url: String,
    ) {
        trackEvent(AnalyticEventType.COMMUNITY_GUIDELINES_LINK_CLICKED)
        if (getConversationOptions().viewableMode.isIndependent) {
            // In independent mode the guidelines link is always reported with LorraZo as
            // its source, whatever screen showed it.
            sendViewAction(ViewAction.OpenCommunityGuidelines(url), OWViewSourceType.LorraZo)
        } else {
            context.openUrl(url)
        }
    }

    override fun getShareLiveData(): LiveData<SingleEvent<String>> = shareLinkEvents

    /**
     * Any failure that is not a network failure shows the generic error and ends loading.
     */
    protected open fun onConversationError(error: Throwable) {
        errorData.postValue(ConversationErrorType.ANOTHER_ERROR)
        conversationUiState.postValue(ConversationUiState.Idle)
    }

    /**
     * Unsubscribes from realtime before the base class release runs.
     */
    override fun onRelease() {
        stopRealtime()
        super.onRelease()
    }

    /**
     * Chooses between login and profile using a fresh user fetch. With SSO on and force-register
     * set, an unregistered user goes to the login flow; otherwise the user's own profile opens
     * with isOwner true. Fetch errors are swallowed and nothing opens.
     */
    protected fun openMyProfile(
        context: Context,
        themeParams: ThemeConfig,
    ) {
        val ssoEnabled = initConfig?.ssoEnabled == true
        val forceRegister = initConfig?.policyForceRegister == true
        launchUseCase(
            block = {
                userUseCase.execute(FetchPostUseCase.FetchPostParams(getPostId(), true, true))
            },
            onSuccess = { result ->
                val user = result as User
                if (ssoEnabled && forceRegister && !user.registered) {
                    startLoginFlow(context)
                } else {
                    openUserProfile(context, user.id, user.ssoPrimaryKey, true, themeParams)
                }
            },
            onError = { _, _ -> },
        )
    }

    open fun getCommentsLiveData(): LiveData<Conversation> = commentsData

    /**
     * Connection and network failures show the network error and end loading. The method is open,
     * so subclasses can add handling.
     */
    protected open fun onNetworkError(error: Throwable) {
        errorData.postValue(ConversationErrorType.NETWORK_ERROR)
        conversationUiState.postValue(ConversationUiState.Idle)
    }

    override fun getErrorLiveData(): LiveData<ConversationErrorType> = errorData

    protected fun getMutableCommentsLiveData(): MutableLiveData<Conversation> = commentsData

    protected fun notifyPageLoaded() {
        pageLoadedEvents.postValue(SingleEvent(Unit))
    }

    override fun getConversationLiveData(): LiveData<Conversation> = getMutableConversationLiveData()

    /**
     * Loads one page, always using the current selected tab and overriding any tab given in
     * params. On success it stores extract data, tracks the first-page load, posts a page event
     * for later pages and calls onResult on the main thread. Connection and network errors go to
     * onNetworkError, and all other errors go to onConversationError.
     */
    internal open fun getConversation(
        params: ReadConversationUseCase.InParams,
        onResult: ((ReadConversationUseCase.OutParams) -> Unit)?,
    ) {
        launchUseCase(
            block = {
                getConversationUseCase.execute(params.copy(selectedTabType = getSelectedTab().type))
            },
            onSuccess = { result ->
                setExtractData(result.extractData)
                trackConversationLoaded(params.offset)
                if (params.offset != 0) {
                    notifyPageLoaded()
                }
                viewModelScope.launch(Dispatchers.Main) {
                    onResult?.invoke(result)
                }
            },
            onError = { errorType, throwable ->
                if (errorType == ErrorType.Connection || errorType == ErrorType.Network) {
                    onNetworkError(throwable)
                } else {
                    onConversationError(throwable)
                }
            },
        )
    }

    open fun getCommentIdsState(): StateFlow<List<String>?> = commentIdsState.asStateFlow()

    /**
     * With useLinkHandler, the helper makes links clickable using linkColor. Otherwise the HTML is
     * set with its colors stripped, links get linkColor or the default link color, URL spans route
     * through openCommunityGuidelinesUrl, and the host may restyle the view. Both paths append the
     * theme to each URL before opening it.
     */
    override fun setupCommunityGuidelines(
        context: Context,
        isDarkMode: Boolean,
        communityGuidelinesTextView: TextView,
        htmlString: String,
        useLinkHandler: Boolean,
        linkColor: Int?,
    ) {
        if (useLinkHandler) {
            communityGuidelinesTextView.setClickableLinkText(
                context,
                htmlString,
                { url -> openCommunityGuidelinesUrl(context, ThemeUrls.appendThemeParam(isDarkMode, url)) },
                linkColor,
            )
        } else {
            communityGuidelinesTextView.setHtmlTextStripColor(htmlString)
            communityGuidelinesTextView.setLinkTextColor(linkColor ?: context.getColor(R.color.link_text))
            communityGuidelinesTextView.setUrlSpanClickHandler(onUrlClick = { url ->
                openCommunityGuidelinesUrl(context, ThemeUrls.appendThemeParam(isDarkMode, url))
            })
            customizeCommunityGuidelinesView(communityGuidelinesTextView, isDarkMode)
        }
    }

    protected open fun getMutableConversationLiveData(): MutableLiveData<Conversation> = conversationData

    /**
     * Opens the web profile from a coroutine; a null userId opens nothing.
     */
    internal fun openUserProfile(
        context: Context,
        userId: String?,
        ssoPrimaryKey: String?,
        isOwner: Boolean,
        themeParams: ThemeConfig,
    ) {
        viewModelScope.launch {
            if (userId != null) {
                openWebProfile(context, userId, isOwner, themeParams)
            }
        }
    }

    /**
     * Rebinds the thread LiveData as a source of conversationUiState, then copies the init,
     * conversation and label configs into fields.
     */
    override fun onInitResult(initializationArgs: InitArgs) {
        val postId = getPostId()
        // Removing the source first lets a repeated call register it again.
        // MediatorLiveData.addSource rejects a source that was already added with a different
        // observer, and each call here creates a new lambda. This holds when the repository
        // returns the same LiveData for the post.
        conversationUiState.removeSource(commentRepository.getThreadLiveData(postId, false))
        val conversationUpdates = commentRepository.getThreadLiveData(getPostId(), false)
        conversationUiState.addSource(conversationUpdates) {
            conversationUiState.value = ConversationUiState.Idle
        }
        // initConfig has to be set here before any of the login checks can return true.
        initConfig = getConfig().init
        val conversationConfig = getConfig().conversationConfig
        if (conversationConfig != null) {
            setConversationConfig(conversationConfig)
            val shared = getConfig().shared
            // Labels are kept only when the conversation config exists and labels are enabled;
            // otherwise the previous value stays.
            if (shared != null && shared.commentLabelsEnabled) {
                commentLabelsConfig = shared.commentLabelsConfig
            }
        }
    }

    /**
     * Both fields are null until extract data has been applied to the LiveData. Because
     * setExtractData uses postValue, a read right after it may still see null.
     */
    protected fun createCommentInfo(): CreateCommentInfo =
        CreateCommentInfo(extractData.value?.title, extractData.value?.thumbnailUrl)

    /**
     * Fills in missing menu data for the comment and, recursively, for every nested reply. Menu
     * data that already exists is kept.
     */
    protected fun setCommentMenuData(comment: Comment) {
        if (comment.commentMenuData == null) {
            comment.commentMenuData = createCommentMenuData(comment)
        }
        if (comment.replies.isNotEmpty()) {
            for (reply in comment.replies) {
                setCommentMenuData(reply)
            }
        }
    }

    // One combined source for every reader, so a read of its value sees what its observers see.
    private val readOnlyStateData by lazy { readOnlyModeData.combineWith(authorizationRepository.loginStatusLiveData()) }

    override fun getReadOnlyStateLiveData(): LiveData<*> = readOnlyStateData

    /**
     * Open, so subclasses can clear more state. The base version clears the login-in-progress flag
     * and the expanded text states.
     */
    protected open fun resetCommentsState() {
        isLoginFlowInProgress = false
        textMinimizedStates.clear()
    }

    /**
     * Returns the sort stored on the loaded thread, or null when no thread is loaded or the thread
     * has no sort.
     */
    protected fun getSortOption(): OWConversationSortOption? {
        // No host sort customization reaches the SDK's settings, so no initial sort is set there.
        val initialSort: OWSortOption? = null
        var sortOption =
            if (initialSort != null) OWConversationSortOption.valueOf(initialSort.name) else null
        val conversation = commentRepository.getThreadLiveData(getPostId(), false).value
        if (conversation != null) {
            val sortBy = conversation.sortBy
            if (sortBy != null) {
                sortOption = sortBy
            }
        }
        return sortOption
    }

    /**
     * Posts the cached availability again; nothing is posted before activateRealtime has
     * succeeded.
     */
    protected fun postRealTimeAvailability() {
        val realTimeAvailability = this.realTimeAvailability
        if (realTimeAvailability != null) {
            realTimeAvailabilityData.postValue(realTimeAvailability)
        }
    }

    /**
     * Flow actions are tracked only outside independent mode.
     */
    protected fun notifyFlowAction() {
        if (!getConversationOptions().viewableMode.isIndependent) {
            sendFlowAction(FlowActionType.Default, viewSourceType)
        }
    }

    override fun getRealTimeAvailabilityLiveData(): LiveData<RealTimeAvailability> = realTimeAvailabilityData

    /**
     * Uses setValue, so it must run on the main thread. isReadOnly resolves the flag against the
     * article's read-only mode.
     */
    protected fun setReadOnlyMode(
        isReadOnlyEnabled: Boolean,
        shouldNotify: Boolean,
    ) {
        readOnlyModeData.value = ReadOnlyData(isReadOnly(isReadOnlyEnabled), shouldNotify)
    }

    /**
     * Does nothing here. The SHOW_MORE_REPLIES branch calls it when a new page of replies is
     * needed, so paging replies requires an override.
     */
    protected open fun loadMoreReplies(
        parentId: String,
        offset: Int,
    ) {
    }

    protected fun setSelectedTab(selectedTab: Tab.ConversationFilter) {
        selectedTabState.value = selectedTab
    }

    /**
     * Runs in this order: text overrides first, then the guidelines HTML (only when a title exists
     * and the flag is true, otherwise the previous value stays), then the dot indicator and the
     * edit option.
     */
    protected fun setConversationConfig(conversationConfig: ConversationConfig) {
        this.conversationConfig = conversationConfig
        setTranslationTextOverrides(conversationConfig)
        val communityGuidelinesEnabled = conversationConfig.communityGuidelinesEnabled == true
        val communityGuidelinesTitle = conversationConfig.communityGuidelinesTitle
        if (communityGuidelinesTitle != null && communityGuidelinesEnabled) {
            communityGuidelinesData.postValue(communityGuidelinesTitle.communityGuidelinesHtmlString)
        }
        disableOnlineDotIndicatorData.postValue(conversationConfig.disableOnlineDotIndicator)
        showCommentEditOption = conversationConfig.showCommentEditOption
    }

    /**
     * Reads the current value, so a value posted moments ago may not be seen yet. A null value
     * counts as not disabled.
     */
    override fun isOnlineDotIndicatorDisabled(): Boolean = getDisableOnlineDotIndicatorLiveData().value == true

    protected fun getSelectedTab(): Tab.ConversationFilter = selectedTabState.value

    override fun getConversationUiStateLiveData(): LiveData<ConversationUiState> = conversationUiState

    /**
     * Open. The share event is tracked only after the link is obtained, and a failure posts
     * nothing.
     */
    open fun shareComment(comment: Comment) {
        launchUseCase(
            block = {
                getShareLinkUseCase.execute(
                    ActionCommentUseCase2.ActionCommentParams(getPostId(), comment.id, comment.parentId ?: ""),
                )
            },
            onSuccess = { result ->
                val link = result as String
                trackEvent(AnalyticEventType.COMMENT_SHARE_CLICKED, comment.id)
                shareLinkEvents.postValue(SingleEvent(link))
            },
        )
    }

    /**
     * True only when SSO is enabled in the init config, the SSO start mode is anything other than
     * DEFAULT, and a loaded user has registered set to false. With no user loaded, it returns
     * false.
     */
    protected fun shouldStartLoginFlow(): Boolean {
        if (initConfig?.ssoEnabled == true && isSsoLoginFlowEnabled()) {
            if (getUserLiveData().value?.registered == false) {
                return true
            }
        }
        return false
    }

    /**
     * Narrower than shouldStartLoginFlow: only the EVERY_PRE_CONVERSATION_INTERACTION mode counts.
     */
    protected fun shouldStartLoginFlowOnEveryInteraction(): Boolean {
        if (initConfig?.ssoEnabled == true &&
            sdkManager.getSsoStartLoginFlowMode() == SpotSSOStartLoginFlowMode.EVERY_PRE_CONVERSATION_INTERACTION
        ) {
            if (getUserLiveData().value?.registered == false) {
                return true
            }
        }
        return false
    }

    override fun getDialogLiveData(): LiveData<SingleEvent<ConversationDialogData>> = dialogEvents

    /**
     * Only the first non-null value is posted; later values, even fresher ones, are ignored.
     */
    protected fun setExtractData(data: ExtractData?) {
        if (data != null && extractDataPending) {
            extractData.postValue(data)
            extractDataPending = false
        }
    }

    override fun getDisableOnlineDotIndicatorLiveData(): LiveData<Boolean?> = disableOnlineDotIndicatorData

    /**
     * A TEXT_CONTENT_CLICK is handled before the comment is resolved. Every other type needs the
     * item to map to a comment (a CommentItem or ShowMoreRepliesItem) and is ignored otherwise.
     */
    protected open fun onItemAction(
        context: Context,
        itemAction: ItemAction,
        themeParams: ThemeConfig,
    ) {
        val item = itemAction.conversationItem
        val type = itemAction.itemActionType
        val data = itemAction.payload
        when (type) {
            ItemActionType.TEXT_CONTENT_CLICK -> handleTextContentClick(data, context, themeParams)
            else -> Unit
        }
        val comment =
            when (item) {
                is ConversationItem.ShowMoreRepliesItem -> ModelMappersKt.toDomainComment(item.comment)
                is ConversationItem.CommentItem -> ModelMappersKt.toDomainComment(item)
                else -> null
            } ?: return
        when (type) {
            // Only String payloads open, and the link event is tracked just before opening.
            ItemActionType.CLICK_ON_URL -> {
                val url = data as? String
                if (url != null) {
                    trackEvent(AnalyticEventType.COMMENT_LINK_CLICKED, comment.id)
                    context.openUrl(url)
                }
            }
            ItemActionType.MARK_AS_VIEWED -> markCommentAsViewed(comment.id)
            ItemActionType.SHARE -> shareComment(comment)
            ItemActionType.CALL_MODERATION_MENU -> onModerationMenuClicked(context, comment)
            ItemActionType.CALL_USER_AVATAR,
            ItemActionType.CALL_USER_NAME,
            -> onUserProfileClicked(context, comment, themeParams)
            ItemActionType.CALL_MENU -> onCommentMenuClicked(context, comment)
            ItemActionType.REPLY -> onReplyClicked(context, comment)
            ItemActionType.SHOW_PENDING_INFO,
            ItemActionType.SHOW_REJECTED_INFO,
            -> openCommentStatusInfo(comment)
            ItemActionType.RANK_LIKE,
            ItemActionType.RANK_DISLIKE,
            -> {
                // The operation depends on the current user's existing rank and the tapped button;
                // a null operation means no rank call is made.
                val userRankOperation = RankOperation.Companion.getUserRankOperation(comment.rank?.rankedByCurrentUser, type)
                if (userRankOperation != null) {
                    rankComment(context, comment, userRankOperation)
                }
            }
            ItemActionType.HIDE_REPLIES -> {
                hideReplies(comment)
                trackEvent(AnalyticEventType.HIDE_MORE_REPLIES_CLICKED, comment.id)
            }
            // The state is recorded by comment id in the protected map, which resetCommentsState
            // clears.
            ItemActionType.READ_MORE -> {
                (item as ConversationItem.CommentItem).setTextMinimized(false)
                textMinimizedStates[comment.id] = TextMinimizedState.Maximized
                trackEvent(AnalyticEventType.COMMENT_READ_MORE_CLICKED, comment.id)
            }
            ItemActionType.COPY_MESSAGE_TEXT -> {
                // Copies the text of the first content element; null or blank text copies nothing.
                val text = comment.content.firstOrNull()?.text
                if (text != null && text.isNotBlank()) {
                    context.copyToClipboard(text)
                }
            }
            ItemActionType.SHOW_MORE_REPLIES -> {
                // Replies already loaded locally are shown directly, otherwise the next page is requested
                if (comment.alreadyLoadedCommentRepliesSize - comment.repliesShownAmount >=
                    min(5, comment.repliesCount - comment.repliesShownAmount)
                ) {
                    // Example: with 12 replies, 3 shown and 10 loaded, 7 >= min(5, 9) = 5, so the
                    // hidden replies are shown. With only 6 loaded, 3 < 5, so a page is requested.
                    // Near the end, 12 replies with 10 shown and 12 loaded gives 2 >= 2.
                    showHiddenReplies(comment)
                } else {
                    // The first page starts at offset 0, and later pages continue from
                    // comment.offset. The loading event counts at most 5 replies; for example, 3
                    // remaining gives 3.
                    val offset = if (comment.repliesShownAmount > 0) comment.offset else 0
                    val count = min(5, comment.repliesCount - comment.repliesShownAmount)
                    postLoadingReplies(comment.id, count)
                    loadMoreReplies(comment.id, offset)
                }
                trackEvent(AnalyticEventType.LOAD_MORE_REPLIES_CLICKED, comment.id)
            }
            ItemActionType.COMMENT_IMAGE_CLICKED -> {
                trackEvent(AnalyticEventType.COMMENT_IMAGE_CLICKED, comment.id)
                // The click is tracked before these checks, so the event is sent even when no
                // image opens.
                val content = comment.content.firstOrNull { it.imageId != null } ?: return
                val imageId = content.imageId
                // Full-screen height is 220 dp converted to pixels. The width follows from the
                // content's size at that height, and without a width nothing opens.
                val height = dipToPxInt(220, context)
                val width = content.getContentWidthForHeight(height) ?: return
                if (imageId != null) {
                    openFullScreenImage(imageId, width, height)
                }
            }
            ItemActionType.COMMENT_GIF_CLICKED -> trackEvent(AnalyticEventType.COMMENT_GIF_CLICKED, comment.id)
            else -> Unit
        }
    }

    override fun getConversationLoadingLiveData(): LiveData<Boolean> = conversationLoading

    /**
     * A null article changes nothing. An article with a title sets extract data; one without a
     * title closes extractDataPending, so no later extract data is used.
     */
    protected fun setArticle(article: Article?) {
        if (article != null) {
            if (article.title != null) {
                val title = article.title ?: ""
                val subtitle = article.subtitle ?: ""
                val thumbnailUrl = article.thumbnailUrl ?: ""
                val url = article.url ?: ""
                setExtractData(ExtractData(subtitle, 0, thumbnailUrl, title, url, 0))
            } else {
                extractDataPending = false
            }
        }
    }

    /**
     * The login check comes first. After that, independent mode hands the edit to the host, a
     * LorraZo source opens the conversation screen, and other sources pick floating or default
     * creation by style. Only the default path also passes article info from createCommentInfo.
     */
    protected fun editComment(
        context: Context,
        comment: Comment,
    ) {
        if (shouldStartLoginFlow()) {
            startLoginFlow(context)
            return
        }
        if (getConversationOptions().viewableMode.isIndependent) {
            val info = createEditCommentInfo(comment)
            sendViewAction(ViewAction.EditComment(info.toCommon()), viewSourceType)
        } else if (viewSourceType.isLorraZo()) {
            navigateToConversationEditComment(comment)
        } else {
            val style = getConversationOptions().commentCreationStyle2
            if (style is OWCommentCreationStyle.Floating) {
                navigateToFloatingCommentCreation(
                    UserActionEventType.EDIT_COMMENT,
                    createReplyInfoForEdit(comment),
                    createEditCommentInfo(comment),
                )
            } else if (style == OWCommentCreationStyle.Light || style == OWCommentCreationStyle.Regular) {
                val type = UserActionEventType.EDIT_COMMENT
                val info = createCommentInfo()
                val replyInfo = createReplyInfoForEdit(comment)
                navigateToDefaultCommentCreation(type, info, createEditCommentInfo(comment), replyInfo)
            }
        }
    }

    /**
     * Every login status emission resets comment state, but only while a login this view model
     * started is still pending.
     */
    override fun observeLoginFlowEnd(lifecycleOwner: LifecycleOwner) {
        authorizationRepository.loginStatusLiveData().observe(lifecycleOwner) {
            if (isLoginFlowInProgress) {
                resetCommentsState()
            }
        }
    }

    /**
     * Reveals replies that are already loaded locally; the SHOW_MORE_REPLIES branch picks this
     * when enough are cached.
     */
    protected fun showHiddenReplies(comment: Comment) {
        launchUseCase(
            block = {
                showHiddenRepliesUseCas.execute(
                    ReportCommentUseCase2.InParams(getPostId(), comment, isCommentThread()),
                )
            },
        )
    }

    /**
     * Skips the state flow's nulls, so collectors wait for the first realtime data.
     */
    override fun getRealtimeDataFlow(): Flow<RealtimeData> = realtimeDataService.stateFlow.filterNotNull()

    /**
     * Fetches the current user id asynchronously and reports whether it equals userId. The
     * callback runs only from onSuccess.
     */
    protected fun checkIsOwner(
        userId: String?,
        isOwner: (Boolean) -> Unit,
    ) {
        launchUseCase(
            block = { getUserIdUseCase.execute(LogoutParams()) },
            onSuccess = { currentUserId -> isOwner(currentUserId == userId) },
        )
    }

    /**
     * SERVER passes the server flag through, while ENABLE and DISABLE force true or false; no
     * article setting means SERVER. For example, ENABLE with a server flag of false gives true.
     */
    protected fun isReadOnly(isReadOnlyEnabled: Boolean): Boolean {
        val readOnlyMode =
            getConversationOptions().articleSettings?.additionalSettings?.readOnlyMode ?: OWReadOnlyMode.SERVER
        return when (readOnlyMode) {
            OWReadOnlyMode.SERVER -> isReadOnlyEnabled
            OWReadOnlyMode.ENABLE -> true
            OWReadOnlyMode.DISABLE -> false
        }
    }

    override fun getCommunityGuidelinesLiveData(): LiveData<String> = communityGuidelinesData

    /**
     * Registers this view model with the realtime use case, and stopRealtime later removes it as a
     * subscriber. On success, the availability is both posted and cached.
     */
    protected fun activateRealtime() {
        launchUseCase(
            block = {
                activateRealtimeUseCase.execute(
                    RealtimeAvailabilityUseCase.InParams(getPostId(), this@ConversationBaseViewModel),
                )
            },
            onSuccess = { availability: RealTimeAvailability ->
                realTimeAvailabilityData.postValue(availability)
                realTimeAvailability = availability
            },
        )
    }

    /**
     * Marks a login as in progress. With SSO on, root-activity mode and a source that is not a
     * thread, the screen steps back first. A failed start clears the flag and logs the error.
     */
    internal fun startLoginFlow(activityContext: Context) {
        isLoginFlowInProgress = true
        if (initConfig?.ssoEnabled == true && isLoginOnRootActivity() && !isCommentThread()) {
            // The host's login runs on its root activity, so the SDK screen steps back to it.
            back()
        }
        launchUseCase(
            block = {
                startLoginUIFlowUseCase.execute(
                    LoginUseCase.LoginParams(activityContext, getPostId(), getConfig()),
                )
            },
            onError = { errorType, throwable ->
                isLoginFlowInProgress = false
                OwLogger.error("Failed to start login flow. Error type: $errorType", throwable = throwable)
            },
        )
    }

    protected fun stopRealtime() {
        realtimeDataService.removeSubscriber(this)
    }

    /**
     * The login check comes first. In independent mode the host gets a ReplyToComment view action;
     * otherwise navigation follows the comment creation style.
     */
    protected fun onReply(
        context: Context,
        replyCommentInfo: ReplyCommentInfo,
    ) {
        if (shouldStartLoginFlow()) {
            startLoginFlow(context)
            return
        }
        if (getConversationOptions().viewableMode.isIndependent) {
            sendViewAction(ViewAction.ReplyToComment(replyCommentInfo.toCommon()), viewSourceType)
        } else {
            navigateToReply(replyCommentInfo, getConversationOptions().commentCreationStyle2)
        }
    }

    /**
     * Launches the event without waiting; commentId is optional.
     */
    protected fun trackEvent(
        type: AnalyticEventType,
        commentId: String? = null,
    ) {
        launchUseCase(
            block = {
                sendEventUseCase.execute(
                    AnalyticEventTracker.InParams(type, getPostId(), componentName(), commentId = commentId),
                )
            },
        )
    }

    // The analytics component of this screen: the full conversation or the pre-conversation.
    internal fun componentName(): AnalyticSourceType =
        if (viewSourceType.isConversation()) AnalyticSourceType.CONVERSATION else AnalyticSourceType.PRE_CONVERSATION

    override fun getLoginRequiredLiveData(): LiveData<Boolean> = loginRequiredData

    /**
     * A LorraZo source opens the conversation in clarity mode; other sources open the SelteTor
     * screen with the comment's id and status.
     */
    protected fun openCommentStatusInfo(comment: Comment) {
        if (viewSourceType.isLorraZo()) {
            navigateToSelteTor(comment)
            return
        }
        navigate(
            ScreenDirection.SelteTor(
                SelteTorFragment.Arguments(getPostId(), getConversationOptions(), comment.id, comment.status),
            ),
        )
    }

    /**
     * Sends MY_PROFILE_CLICKED when isOwner is true, and USER_PROFILE_CLICKED otherwise.
     */
    protected fun trackProfileClickedEvent(
        userId: String? = null,
        isOwner: Boolean,
        source: AnalyticsProfileSourceType,
    ) {
        launchUseCase(
            block = {
                sendEventUseCase.execute(
                    AnalyticEventTracker.InParams(
                        if (isOwner) AnalyticEventType.MY_PROFILE_CLICKED else AnalyticEventType.USER_PROFILE_CLICKED,
                        getPostId(),
                        componentName(),
                        userId = userId,
                        source = source.value,
                    ),
                )
            },
        )
    }

    override fun getTranslationTextOverrides(): Map<TranslationTextOverrides, String>? = textOverrides

    override fun getCommentMenuLiveData(): LiveData<SingleEvent<CommentMenuState>> = commentMenuEvents

    override fun getExtractDataLiveData(): LiveData<ExtractData> = extractData

    fun navigateToConversationScreen(
        comment: Comment? = null,
        filter: Tab.ConversationFilter? = null,
    ) {
        val messagesCount = getConversationLiveData().value?.messagesCount
        // The message count is taken from the current state so the full conversation opens
        // consistent with this screen.
        val arguments =
            ConversationArguments(
                getPostId(),
                getConversationOptions(),
                comment = comment,
                totalMessageCount = messagesCount,
                selectedFilterTab = filter,
            )
        navigate(ScreenDirection.Conversation(arguments))
    }

    /**
     * Sends hostUrl together with the post id to the update use case; the result is not read here.
     */
    protected fun updateExtractData(hostUrl: String) {
        launchUseCase(
            block = {
                updateExtractDataUseCase.execute(ConversationAsyncUseCase.InParams(getPostId(), hostUrl))
            },
        )
    }

    fun onScreenShown() {}
}
